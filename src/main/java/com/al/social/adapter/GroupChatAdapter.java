/*
 * Renders a group chat as one row per GroupMessage, with messages from the logged-in account on
 * the right and all others on the left. The constructor builds four RelativeLayout parameter sets
 * once from GoobleService.session's density. getView swaps them onto each row's bubble and avatar
 * by sender, together with colour, background and padding. A time line appears only on messages
 * flagged to show it.
 */
package com.al.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.GoobleService;
import com.app.R;
import com.app.common.util.ImageLoader;
import com.al.social.entity.GroupMessage;
import com.al.social.widget.CircleImageView;

import java.util.List;

public class GroupChatAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    /**
     * These objects are shared by every row: one parameter object is assigned to the bubble or
     * avatar of many recycled rows, so changing a field here changes all of them.
     */
    private RelativeLayout.LayoutParams rightBubbleParams, rightAvatarParams;
    private RelativeLayout.LayoutParams leftBubbleParams, leftAvatarParams;
    private Context context;
    private List messages;

    public GroupChatAdapter(Context context, List  messages){
        this.context = context;
        this.messages= messages;
        inflater     = LayoutInflater.from(context);
        leftBubbleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Margins and sizes are dp times density, truncated by the cast. At density 2.0, the 10dp
        // top margin is 20px and the 1dp side margin is 2px.
        leftBubbleParams.leftMargin = (int)(1.0f * GoobleService.session.getDensity());
        leftBubbleParams.topMargin  = (int)(10.0f * GoobleService.session.getDensity());
        leftBubbleParams.addRule(RelativeLayout.RIGHT_OF, R.id.social_chat_headimg);
        rightBubbleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rightBubbleParams.rightMargin  = (int)(1.0f * GoobleService.session.getDensity());
        rightBubbleParams.topMargin  = (int)(10.0f * GoobleService.session.getDensity());
        rightBubbleParams.addRule(RelativeLayout.LEFT_OF, R.id.social_chat_headimg);
        // Avatars are a fixed 40dp square, which is 80 by 80px at density 2.0. This one is pinned
        // to the parent's left edge, and the next set to the right edge.
        leftAvatarParams = new RelativeLayout.LayoutParams((int)(40.0f * GoobleService.session.getDensity()), (int)(40.0f * GoobleService.session.getDensity()));
        leftAvatarParams.leftMargin = (int)(1.0f * GoobleService.session.getDensity());
        leftAvatarParams.topMargin  = (int)(10.0f * GoobleService.session.getDensity());
        leftAvatarParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rightAvatarParams= new RelativeLayout.LayoutParams((int)(40.0f * GoobleService.session.getDensity()), (int)(40.0f * GoobleService.session.getDensity()));
        rightAvatarParams.rightMargin = (int)(1.0f * GoobleService.session.getDensity());
        rightAvatarParams.topMargin  = (int)(10.0f * GoobleService.session.getDensity());
        rightAvatarParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = inflater.inflate(R.layout.social_group_chat_list_item, null);
        }
        GroupMessage info = (GroupMessage)messages.get(position);
        TextView name   = (TextView)convertView.findViewById(R.id.social_chat_name);
        TextView message= (TextView)convertView.findViewById(R.id.social_chat_mesg);
        CircleImageView headImg   = (CircleImageView) convertView.findViewById(R.id.social_chat_headimg);
        ImageLoader.display(context, headImg, info.getHeadImg());
        message.setText(info.getInfo());
        // The sender is matched by account string against the session's current user; any mismatch
        // selects the left-hand layout.
        if (info.getSendAccount().equals(GoobleService.session.getCurrentUser().getAccount())){
            message.setTextColor(context.getResources().getColor(R.color.white));
            name.setVisibility(View.GONE);
            // Padding of 50dp on the side opposite the bubble keeps it from spanning the full
            // width. Each branch sets all four paddings, so a recycled row loses the other side's
            // padding.
            convertView.setPadding((int)(50.0f * GoobleService.session.getDensity()), 0, 0, 0);
            message.setBackgroundResource(R.drawable.social_chat_right);
            message.setLayoutParams(rightBubbleParams);
            headImg.setLayoutParams(rightAvatarParams);
        } else {
            message.setTextColor(context.getResources().getColor(android.R.color.black));
            name.setText(info.getSendName());
            name.setVisibility(View.VISIBLE);
            convertView.setPadding(0, 0, (int)(50.0f * GoobleService.session.getDensity()), 0);
            message.setBackgroundResource(R.drawable.social_chat_left);
            message.setLayoutParams(leftBubbleParams);
            headImg.setLayoutParams(leftAvatarParams);
        }
        TextView time = (TextView)convertView.findViewById(R.id.social_mesg_time);
        if (info.getHaveShowTime() == 1){
            // Drops everything from the last colon on, so "12:30:45" shows as "12:30". The time
            // must contain a colon.
            time.setText(info.getMesgTime().substring(0, info.getMesgTime().lastIndexOf(":")));
            time.setVisibility(View.VISIBLE);
        } else {
            time.setVisibility(View.GONE);
        }
        return convertView;
    }
}
