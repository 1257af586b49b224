package com.al.social.friendlist;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.app.GoobleService;
import com.app.R;
import com.al.social.entity.FriendInfo;
import com.al.social.entity.ListMessage;
import com.al.social.factory.FriendFactory;
import com.al.social.widget.SearchPopup;
import com.al.social.adapter.ListMessageAdapter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Conversation list. Each entry is one chat partner or group, built from the local chatmesg table
 * and then kept current by onNewMessage.
 */
public class MessageListFragment extends Fragment {
    ListMessageAdapter adapter;
    StateListener listener;
    boolean searchExpanded = false;
    List<ListMessage> messages = new ArrayList<ListMessage>();
    private View rootView;
    private ListView listView;
    private Handler handler = new Handler();

    /**
     * Clears and refills the same list object instead of assigning a new one, then closes the
     * cursor.
     */
    final void loadMessages() {
        this.messages.clear();
        // Grouping by other and sort yields one row per partner and category. Column 4 adds
        // state-1 over the group's rows.
        Cursor cursor = GoobleService.session.getDatabase().query("select sort,json,other,id,sum(state-1) from chatmesg where account=? group by other,sort order by id desc", new String[]{GoobleService.session.getUser().getAccount()});
        while (cursor.moveToNext()) {
            ListMessage message = new ListMessage();
            JSONObject json = JSON.parseObject(cursor.getString(1));
            FriendInfo friend;
            // The sort column decides how the JSON is read. Any value not listed leaves
            // sendAccount null, so the row is dropped below.
            switch (cursor.getInt(0)) {
                case 2:
                    friend = FriendFactory.FACTORY.getFriendByAccount(cursor.getString(2));
                    message.setCompareFlag(cursor.getLong(3));
                    message.setType(cursor.getInt(0));
                    message.setChildType(json.getIntValue("childType"));
                    message.setImg((friend == null) ? "" : friend.getHeadImg());
                    message.setMesgInfo(json.getString("info"));
                    message.setMesgTime(json.getString("mesgTime"));
                    message.setTitle((friend == null) ? cursor.getString(2) : friend.getName());
                    message.setSendAccount(cursor.getString(2));
                    // sendId always ends up as the other party's id, even when the current user
                    // sent the stored message.
                    if (GoobleService.session.getUser().getUserId() == json.getIntValue("sendId")) {
                        message.setSendId(json.getIntValue("receiveId"));
                    } else {
                        message.setSendId(json.getIntValue("sendId"));
                    }
                    message.setSendName(message.getTitle());
                    // The sum is negated for the unread count. Three rows at state 0 and two at
                    // state 1 give -3, stored as 3.
                    message.setUnReadNum(-cursor.getInt(4));
                    break;
                case 3:
                    message.setCompareFlag(cursor.getLong(3));
                    message.setType(cursor.getInt(0));
                    // Group entries always use the fixed "head/0.png" image.
                    message.setImg("head/0.png");
                    message.setMesgInfo(json.getString("info"));
                    message.setMesgTime(json.getString("mesgTime"));
                    message.setTitle(json.getString("groupName"));
                    message.setSendAccount(json.getString("groupId"));
                    message.setSendId(json.getIntValue("groupId"));
                    message.setGroupId(json.getIntValue("groupId"));
                    message.setSendName(json.getString("groupName"));
                    message.setUnReadNum(-cursor.getInt(4));
                    break;
                case 25:
                    friend = FriendFactory.FACTORY.getFriendByAccount(json.getString("sendAccount"));
                    // An entry is built only when the sender is not in the friend list. Otherwise
                    // sendAccount stays null and the row is skipped.
                    if (friend == null) {
                        message.setCompareFlag(cursor.getLong(3));
                        // The type is rebuilt by joining the two strings, so "2" and "5" give 25,
                        // matching msgType * 10 + childType in onNewMessage.
                        message.setType(Integer.parseInt(json.getString("type") + json.getString("childType")));
                        message.setImg(json.getString("headImg"));
                        message.setMesgInfo(json.getString("info"));
                        message.setMesgTime(json.getString("mesgTime"));
                        message.setTitle(json.getString("sendName"));
                        message.setSendAccount(json.getString("sendAccount"));
                        message.setSendId(json.getIntValue("sendId"));
                        message.setSendName(json.getString("sendName"));
                        message.setUnReadNum(-cursor.getInt(4));
                        break;
                    }
                    break;
                case 35:
                    message.setCompareFlag(cursor.getLong(3));
                    message.setType(cursor.getInt(0));
                    message.setImg("head/0.png");
                    message.setMesgInfo(json.getString("info"));
                    message.setMesgTime(json.getString("mesgTime"));
                    message.setTitle(json.getString("groupName"));
                    message.setSendAccount(json.getString("groupId"));
                    message.setGroupId(json.getIntValue("groupId"));
                    message.setSendId(json.getIntValue("sendId"));
                    message.setSendName(json.getString("groupName"));
                    message.setUnReadNum(-cursor.getInt(4));
                    break;
            }
            // Rows that set no sendAccount are not listed.
            if (message.getSendAccount() != null) {
                this.messages.add(message);
            }
        }
        cursor.close();
    }

    /**
     * If this runs before onCreateView, adapter is null. The resulting NullPointerException is
     * caught and a line is printed, but the list has already been refilled.
     */
    public void reload() {
        try {
            loadMessages();
            this.adapter.notifyDataSetChanged();
        } catch (NullPointerException e) {
            System.out.println("未初始化完成SocialMesgFragment.reloadInfo()");
        }
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    /**
     * Applies one incoming message to the list in memory without reading the database. Only types
     * 2 and 3 change anything, yet a refresh is posted for every call.
     */
    public void onNewMessage(JSONObject json) {
        int msgType = json.getIntValue("type");
        int childType = json.getIntValue("childType");
        switch (msgType) {
            case 2: {
                boolean needInsert = false;
                boolean updated = false;
                switch (childType) {
                    // childType 2 neither updates nor inserts, because needInsert stays false.
                    case 2:
                        break;
                    case 5:
                        Iterator it = this.messages.iterator();
                        while (it.hasNext()) {
                            ListMessage message = (ListMessage) it.next();
                            // childType 5 entries live under the combined type, so type 2 gives
                            // 25. The match is on either side of the conversation.
                            if (message.getType() == msgType * 10 + childType && (message.getSendId() == json.getIntValue("sendId") || message.getSendId() == json.getIntValue("receiveId"))) {
                                message.setMesgInfo(json.getString("info"));
                                message.setMesgTime(json.getString("mesgTime"));
                                message.setCompareFlag(System.currentTimeMillis());
                                // The loop must break right after sorting, because continuing the
                                // iterator after the list is reordered can throw
                                // ConcurrentModificationException.
                                Collections.sort(this.messages, new MessageFlagComparator(this));
                                updated = true;
                                break;
                            }
                        }
                        // needInsert is set whether or not a match was found, so updated alone
                        // decides the insert below.
                        needInsert = true;
                        break;
                    default:
                        Iterator it2 = this.messages.iterator();
                        while (it2.hasNext()) {
                            ListMessage message2 = (ListMessage) it2.next();
                            if (message2.getType() == msgType && (message2.getSendId() == json.getIntValue("sendId") || message2.getSendId() == json.getIntValue("receiveId"))) {
                                message2.setMesgInfo(json.getString("info"));
                                message2.setMesgTime(json.getString("mesgTime"));
                                message2.setCompareFlag(System.currentTimeMillis());
                                message2.setChildType(json.getIntValue("childType"));
                                // The count goes up only for incoming messages, and only when that
                                // friend's chat is not the one currently open.
                                if (message2.getSendId() == json.getIntValue("sendId") && message2.getSendId() != GoobleService.session.getChatFriendId()) {
                                    message2.setUnReadNum(message2.getUnReadNum() + 1);
                                }
                                Collections.sort(this.messages, new MessageFlagComparator(this));
                                updated = true;
                                break;
                            }
                        }
                        needInsert = true;
                        break;
                }
                if (!updated && needInsert) {
                    ListMessage sendMessage = new ListMessage();
                    FriendInfo friend = null;
                    // Seen from the current user: an outgoing message is keyed to the receiver and
                    // starts at 0 unread, while an incoming one starts at 1.
                    if (GoobleService.session.getUser().getUserId() == json.getIntValue("sendId")) {
                        friend = FriendFactory.FACTORY.getFriendByAccount(json.getString("receiveAccount"));
                        sendMessage.setSendAccount(json.getString("receiveAccount"));
                        sendMessage.setSendId(json.getIntValue("receiveId"));
                        sendMessage.setUnReadNum(0);
                    } else {
                        friend = FriendFactory.FACTORY.getFriendByAccount(json.getString("sendAccount"));
                        sendMessage.setSendAccount(json.getString("sendAccount"));
                        sendMessage.setSendId(json.getIntValue("sendId"));
                        sendMessage.setUnReadNum(1);
                    }
                    sendMessage.setCompareFlag(System.currentTimeMillis());
                    if (childType == 5) {
                        sendMessage.setType(msgType * 10 + childType);
                    } else {
                        sendMessage.setType(msgType);
                    }
                    sendMessage.setChildType(childType);
                    sendMessage.setImg((friend == null) ? "" : friend.getHeadImg());
                    sendMessage.setMesgInfo(json.getString("info"));
                    sendMessage.setMesgTime(json.getString("mesgTime"));
                    sendMessage.setTitle((friend == null) ? json.getString("sendName") : friend.getName());
                    sendMessage.setSendName(sendMessage.getTitle());
                    // A new entry goes to the top without sorting, since its compareFlag is the
                    // current time.
                    this.messages.add(0, sendMessage);
                }
                break;
            }
            case 3: {
                boolean needInsert = false;
                boolean updated = false;
                switch (childType) {
                    case 2:
                        break;
                    case 5:
                        Iterator it3 = this.messages.iterator();
                        while (it3.hasNext()) {
                            ListMessage message3 = (ListMessage) it3.next();
                            // For groups, the combined-type entry is matched by groupId held in
                            // sendId.
                            if (message3.getType() == msgType * 10 + childType && message3.getSendId() == json.getIntValue("groupId")) {
                                message3.setMesgInfo(json.getString("info"));
                                message3.setMesgTime(json.getString("mesgTime"));
                                message3.setCompareFlag(System.currentTimeMillis());
                                Collections.sort(this.messages, new MessageFlagComparator(this));
                                updated = true;
                                break;
                            }
                        }
                        needInsert = true;
                        break;
                    default:
                        Iterator it4 = this.messages.iterator();
                        while (it4.hasNext()) {
                            ListMessage listMessage = (ListMessage) it4.next();
                            if (listMessage.getGroupId() == json.getIntValue("groupId")) {
                                listMessage.setMesgInfo(json.getString("info"));
                                listMessage.setMesgTime(json.getString("mesgTime"));
                                listMessage.setCompareFlag(System.currentTimeMillis());
                                // Unread grows unless this group's chat is the one currently open.
                                if (listMessage.getSendId() != GoobleService.session.getChatGroupId()) {
                                    listMessage.setUnReadNum(listMessage.getUnReadNum() + 1);
                                }
                                Collections.sort(this.messages, new MessageFlagComparator(this));
                                updated = true;
                                break;
                            }
                        }
                        needInsert = true;
                        break;
                }
                if (!updated && needInsert) {
                    ListMessage groupMessage = new ListMessage();
                    groupMessage.setCompareFlag(System.currentTimeMillis());
                    if (childType == 5) {
                        groupMessage.setType(msgType * 10 + childType);
                    } else {
                        groupMessage.setType(msgType);
                    }
                    groupMessage.setImg("head/0.png");
                    groupMessage.setMesgInfo(json.getString("info"));
                    groupMessage.setMesgTime(json.getString("mesgTime"));
                    groupMessage.setTitle(json.getString("groupName"));
                    groupMessage.setSendAccount(json.getString("groupId"));
                    groupMessage.setSendId(json.getIntValue(childType == 5 ? "sendId" : "groupId"));
                    groupMessage.setGroupId(json.getIntValue("groupId"));
                    groupMessage.setSendName(json.getString("groupName"));
                    // A new group entry counts the message that created it as unread, including
                    // one sent by the current user.
                    groupMessage.setUnReadNum(1);
                    this.messages.add(0, groupMessage);
                }
                break;
            }
            default:
                break;
        }
        // The adapter refresh is posted to a handler created with the fragment, so it runs on that
        // thread's looper rather than in the caller's thread.
        this.handler.post(new MessageAdapterRefreshTask(this));
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and reused. Later calls only detach it from its old parent.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.social_mesg_list, container, false);
            this.listView = (ListView) this.rootView.findViewById(R.id.social_list);
            // The header goes on before setAdapter, because older platform releases reject
            // addHeaderView once an adapter is set.
            View headView = inflater.inflate(R.layout.social_list_search_head, null);
            SearchPopup searchPopup = new SearchPopup(getActivity(), 0);
            headView.setOnClickListener(new SearchHeadClickListener(this, searchPopup, headView));
            this.listView.addHeaderView(headView);
            // The list is filled before the adapter is created, so the first layout already has
            // the rows.
            loadMessages();
            this.adapter = new ListMessageAdapter(getActivity(), this.messages);
            this.listView.setAdapter(this.adapter);
            this.listView.setOnItemClickListener(new MessageItemClickListener(this));
            this.listView.setOnItemLongClickListener(new MessageLongClickListener(this));
            PtrClassicFrameLayout ptrFrameLayout = (PtrClassicFrameLayout) this.rootView.findViewById(R.id.social_refash);
            ptrFrameLayout.setInterceptEventWhileWorking(true);
            ptrFrameLayout.setLoadingMinTime(600);
            ptrFrameLayout.setPtrHandler(new FriendsRefreshHandler(this, ptrFrameLayout));
        } else {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
        return this.rootView;
    }

	@Override
	public void onResume() {
        super.onResume();
        // adapter is null until onCreateView has run once.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }
}
