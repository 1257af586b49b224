/*
 * Shows a conversation list in which each ListMessage row has an avatar, a title, a relative time
 * from DateUtil, an unread badge and a one-line preview. The constructor works out once how many
 * preview characters fit beside the avatar. getView uses that count to cut long text before
 * FaceUtil renders it.
 */
package com.al.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.GoobleService;
import com.app.R;
import com.app.common.util.DensityUtil;
import com.app.common.util.DateUtil;
import com.app.common.util.ImageLoader;
import com.al.social.entity.ListMessage;
import com.al.social.util.FaceUtil;
import com.al.social.widget.CircleImageView;

import java.util.List;

public class ListMessageAdapter extends BaseAdapter{
    private List         messages = null;
    private Context       context;
    private LayoutInflater inflater;
    private int            maxTextLength = 0;

    public ListMessageAdapter(Context context, List messages){
        this.context = context;
        this.messages= messages;
        inflater     = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // number of 14sp characters that fit in the row beside the avatar
        maxTextLength = (int)((GoobleService.session.getScreenWidth() - (80.0f * GoobleService.session.getDensity())) / DensityUtil.sp2px(14.0f, context.getResources()));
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
        ListMessage message = (ListMessage)messages.get(position);
        if (convertView == null){
            convertView = inflater.inflate(R.layout.social_mesg_list_item, parent, false);
        }

        CircleImageView img = (CircleImageView)convertView.findViewById(R.id.social_head_img);
        TextView title      = (TextView)convertView.findViewById(R.id.social_mesg_title);
        TextView time       = (TextView)convertView.findViewById(R.id.social_mesg_time);
        TextView info       = (TextView)convertView.findViewById(R.id.social_mesg_info);
        TextView flag       = (TextView)convertView.findViewById(R.id.social_mesg_flag);
        // Resetting to the default head first means a row with an empty image address never shows
        // a picture left from a recycled row.
        img.setImageResource(R.drawable.no_head_s);
        if (!"".equals(message.getImg())){
            ImageLoader.display(context, img, message.getImg());
        }

        title.setText(message.getTitle());
        time.setText(DateUtil.formatRelativeTime(message.getMesgTime()));
        // Badge rule: 0 or less hides it, 1 to 99 shows the number, and 100 or more shows "99+",
        // so 150 unread reads "99+".
        if (message.getUnReadNum() > 0){
            flag.setVisibility(View.VISIBLE);
            if (message.getUnReadNum() < 100){
                flag.setText(message.getUnReadNum() + "");
            } else {
                flag.setText("99+");
            }
        } else {
            flag.setVisibility(View.GONE);
        }
        // Child types 3, 7 and 4 show a fixed bracketed label in place of the text. Every other
        // type falls through to the text preview.
        switch(message.getChildType()){
            case 3:
                info.setText("[图片]");
                break;
            case 7:
                info.setText("[语音]");
                break;
            case 4:
                info.setText("[文件]");
                break;
            default:{
                // Traced with a screen 1080px wide at density 3.0 and sp2px returning 42:
                // maxTextLength is (1080 - 240) / 42 = 20. Text of 19 or more characters is then
                // cut to its first 18 plus "...".
                if (message.getMesgInfo().length() >= maxTextLength - 1){
                    FaceUtil.setFaceText(context, info, message.getMesgInfo().substring(0, maxTextLength - 2) + "...");
                } else {
                    FaceUtil.setFaceText(context, info, message.getMesgInfo());
                }
                break;
            }
        }
        return convertView;
    }
}
