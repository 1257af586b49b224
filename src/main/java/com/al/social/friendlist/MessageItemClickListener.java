/*
 * Routes a tap on a message row, by the message's type, to a chat, a stranger profile or a
 * group-join dialog. It reads the row from listFragment.messages and starts any chosen screen
 * through that fragment.
 */
package com.al.social.friendlist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.al.index.Dialog.DialogBuilder;
import com.app.social.GroupChatActivity;
import com.app.social.OneToOneChatActivity;
import com.app.social.StrangerInfoActivity;
import com.al.social.entity.ListMessage;
import com.al.social.factory.FriendFactory;

/**
 * 消息点击
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final MessageListFragment listFragment;

	MessageItemClickListener(MessageListFragment listFragment){this.listFragment = listFragment;
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = null;
		ListMessage lm;
		// Subtracting one maps the list row to the messages index: position 1 reads messages[0].
		lm = listFragment.messages.get(position - 1);
		// The in-memory unread count is reset for every tapped row, before the type is checked.
		lm.setUnReadNum(0);
		if (lm.getType() == 2) {
			intent = new Intent(listFragment.getActivity(),OneToOneChatActivity.class);
			intent.putExtra("userId", lm.getSendId());
			intent.putExtra("account", lm.getSendAccount());
			intent.putExtra("nickName", lm.getSendName());
		} else if (lm.getType() == 3) {
			intent = new Intent(listFragment.getActivity(),GroupChatActivity.class);
			// For group chats the group id travels under the userId key.
			intent.putExtra("userId", lm.getGroupId());
			intent.putExtra("account", lm.getSendAccount());
			intent.putExtra("nickName", lm.getSendName());
		} else if (lm.getType() == 25) {
			// A type-25 row opens the stranger profile only when FriendFactory has no friend with
			// that account. Otherwise a toast says they are already friends, and the message list
			// is reloaded and redrawn.
			if (FriendFactory.FACTORY.getFriendByAccount(lm.getSendAccount()) == null) {
				intent = new Intent(listFragment.getActivity(),StrangerInfoActivity.class);
				intent.putExtra("userId", lm.getSendId() + "");
				intent.putExtra("account", lm.getSendAccount());
				intent.putExtra("nickName", lm.getSendName());
			} else {
				Toast.makeText(listFragment.getActivity().getApplicationContext(),
						"对方已经是你的好友", Toast.LENGTH_SHORT).show();
				listFragment.loadMessages();
				listFragment.adapter.notifyDataSetChanged();
			}
		} else if (lm.getType() == 35) {
			// Type 35 shows a dialog: the confirm button runs AgreeGroupDialogListener and the
			// cancel button runs RejectGroupDialogListener.
			DialogBuilder builder = new DialogBuilder(listFragment.getActivity());
			builder.setConfirmButton("同意", new AgreeGroupDialogListener(this, lm));
			builder.setCancelButton("拒绝", new RejectGroupDialogListener(this, lm));
			builder.show();
		}
		// intent stays null for type 35, for a type-25 sender who is already a friend, and for any
		// other type, so nothing starts then.
		if(intent!=null)
		listFragment.startActivity(intent);
	}
	
}
