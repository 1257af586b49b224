/*
 * Shows a small copy/delete popup anchored to a chat message on long press. Each long press builds
 * a new PopupWindow from social_handle_widget and gives both labels one shared pressed-state touch
 * listener. It then wires copy and delete listeners that receive the message, its position and the
 * popup, so they can dismiss it. Returning true consumes the long press, so a normal item click
 * isn't delivered as well.
 */
package com.app.social;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.GoobleService;
import com.app.R;
import com.al.social.entity.OneToOneMessage;

class ChatItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final OneToOneChatActivity activity;

    ChatItemLongClickListener(OneToOneChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, final View itemView, final int position, long id) {
        final OneToOneMessage message = activity.messages.get(position);

        PopupWindow pop = new PopupWindow(activity);
        // A background drawable is set so that outside touches, enabled next, can dismiss the
        // popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        View view = LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.social_handle_widget, null);
        // The size is 57 by 101 density units, converted to pixels with rounding. For example, at
        // density 1.5, 57*1.5+0.5 = 86.0 gives 86 px and 101*1.5+0.5 = 152.0 gives 152 px.
        pop.setHeight((int) (57 * GoobleService.session.getDensity() + 0.5));
        pop.setWidth((int) (101 * GoobleService.session.getDensity() + 0.5));
        pop.setContentView(view);

        TextView textView = (TextView) view.findViewById(R.id.social_handle_text);
        textView.setText("复制");
        TextView textView1 = (TextView) view.findViewById(R.id.social_handle_text_1);
        textView1.setText("删除");

        PopupButtonTouchListener touchListener = new PopupButtonTouchListener(this);
        textView.setOnTouchListener(touchListener);
        textView1.setOnTouchListener(touchListener);

        final PopupWindow popupWindow = pop;
        textView.setOnClickListener(new CopyMessageClickListener(this, message, popupWindow));
        textView1.setOnClickListener(new DeleteMessageClickListener(this, message, position, popupWindow));

        // Both branches lift the popup by the height of the bubble's parent. For the user's own
        // messages it is also shifted left by half the bubble width.
        if (message.getSendId() == GoobleService.session.getUserInfo().getUserId()) {
            pop.showAsDropDown(itemView.findViewById(R.id.social_chat_mesg_info), -itemView.findViewById(R.id.social_chat_mesg_info).getWidth() / 2, -((View) itemView.findViewById(R.id.social_chat_mesg_info).getParent()).getHeight());
        } else {
            pop.showAsDropDown(itemView.findViewById(R.id.social_chat_mesg_info), 0, -((View) itemView.findViewById(R.id.social_chat_mesg_info).getParent()).getHeight());

        }

        return true;
    }


}
