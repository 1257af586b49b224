/*
 * Renders a one-to-one chat as one row per OneToOneMessage. FaceUtil draws the message body,
 * except for file messages, whose body is built here from a JSON description. The constructor
 * builds left and right layout parameter sets once from the session density, and getView applies
 * one pair per row by comparing the sender's account with the logged-in user. The child type
 * chooses how the body is drawn, while voice messages compare numeric user ids to pick the voice
 * icon's side.
 */
package com.al.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.GoobleService;
import com.app.R;
import com.app.common.util.ImageLoader;
import com.al.social.entity.OneToOneMessage;
import com.al.social.util.FaceUtil;
import com.al.social.widget.CircleImageView;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class OneToOneChatAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    /**
     * One instance of each is applied to the bubble and avatar of many rows at once, so changing
     * any field moves every row that uses it.
     */
    private RelativeLayout.LayoutParams rightBubbleParams, rightAvatarParams;
    private RelativeLayout.LayoutParams leftBubbleParams, leftAvatarParams;
    private Context context;
    private List messages;

    public OneToOneChatAdapter(Context context, List  messages){
        this.context = context;
        this.messages= messages;
        inflater     = LayoutInflater.from(context);
        leftBubbleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        leftBubbleParams.leftMargin = (int)(1.0f * GoobleService.session.getDensity());
        // Values are dp scaled by session density: at density 3.0, the top margin is 30px and each
        // 40dp avatar edge is 120px.
        leftBubbleParams.topMargin  = (int)(10.0f * GoobleService.session.getDensity());
        leftBubbleParams.addRule(RelativeLayout.RIGHT_OF, R.id.social_chat_headimg);
        rightBubbleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rightBubbleParams.rightMargin  = (int)(1.0f * GoobleService.session.getDensity());
        rightBubbleParams.topMargin  = (int)(10.0f * GoobleService.session.getDensity());
        rightBubbleParams.addRule(RelativeLayout.LEFT_OF, R.id.social_chat_headimg);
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
            convertView = inflater.inflate(R.layout.social_chat_list_item, null);
        }
        OneToOneMessage info = (OneToOneMessage)messages.get(position);
        ImageView sendImg    = (ImageView)convertView.findViewById(R.id.social_chat_mesg_img);
        // The side and bubble background are applied to this view, while the text colour goes on
        // infoTxt.
        View mesg = convertView.findViewById(R.id.social_chat_mesg);
        TextView infoTxt = (TextView)convertView.findViewById(R.id.social_chat_mesg_info);
        CircleImageView headImg = (CircleImageView)convertView.findViewById(R.id.social_chat_headimg);
        ImageLoader.display(context, headImg, info.getHeadImg());
        // The file icon is hidden by default and only type 4 shows it, so a recycled row from a
        // file message does not keep its icon.
        sendImg.setVisibility(View.GONE);
        // Types 1, 9 and 3 each hand the raw info string to a different FaceUtil method. A type
        // other than 1, 9, 3, 7 or 4 sets no text here.
        if (info.getChildType() == 1){
            FaceUtil.setFaceText(context, infoTxt, info.getInfo());
        } else if (info.getChildType() == 9){
            FaceUtil.setTitle(context, infoTxt, info.getInfo());
        } else if (info.getChildType() == 3){
            FaceUtil.setImageText(context, infoTxt, info.getInfo());
        } else if (info.getChildType() == 7){
            // Own voice messages get the right-facing drawable and true; others get the
            // left-facing drawable and false.
            if (info.getSendId() == GoobleService.session.getCurrentUser().getUserId()){
                FaceUtil.setVoiceText(context, infoTxt, info.getInfo(), R.drawable.social_voice_right_3, true);
            } else {
                FaceUtil.setVoiceText(context, infoTxt, info.getInfo(), R.drawable.social_voice_left_3, false);
            }
        } else if (info.getChildType() == 4){
            sendImg.setVisibility(View.VISIBLE);
            // Type 4 info is parsed as a JSON object, and its "filename" and "isload" entries are
            // read.
            JSONObject file = JSONObject.parseObject(info.getInfo());
            String suffixName = "";
            // The suffix runs from the last dot, so "report.final.pdf" gives ".pdf". A name with
            // no dot keeps the empty suffix and gets the unknown icon.
            if (file.getString("filename").contains(".")){
                suffixName = file.getString("filename").substring(file.getString("filename").lastIndexOf("."));
            }
            // pick an icon by file extension
            if (".doc".equals(suffixName) || ".docx".equals(suffixName)){
                sendImg.setImageResource(R.drawable.icon_word);
            } else if (".jpg".equals(suffixName) || ".jpeg".equals(suffixName) || ".png".equals(suffixName) || ".gif".equals(suffixName)){
                sendImg.setImageResource(R.drawable.icon_img);
            } else if (".xls".equals(suffixName) || ".xlsx".equals(suffixName)){
                sendImg.setImageResource(R.drawable.icon_xls);
            } else if (".txt".equals(suffixName)){
                sendImg.setImageResource(R.drawable.icon_text);
            } else if (".htm".equals(suffixName) || ".html".equals(suffixName) || ".xml".equals(suffixName)){
                sendImg.setImageResource(R.drawable.icon_html);
            } else if (".zip".equals(suffixName) || ".rar".equals(suffixName)){
                sendImg.setImageResource(R.drawable.icon_zip);
            } else if (".pdf".equals(suffixName)){
                sendImg.setImageResource(R.drawable.icon_pdf);
            } else if (".amr".equals(suffixName) || ".mp3".equals(suffixName) || ".wav".equals(suffixName)){
                sendImg.setImageResource(R.drawable.icon_redio);
            } else {
                sendImg.setImageResource(R.drawable.icon_unknown);
            }
            // An isload of 1 adds a second line prompting to open the file. Any other value,
            // including a missing key that getIntValue reads as 0, prompts a download.
            if (file.getIntValue("isload") == 1){
                infoTxt.setText(file.getString("filename") + "\n点击打开");
            } else {
                infoTxt.setText(file.getString("filename") + "\n点击下载");
            }
        }
        // Own messages get white text and the right-hand selector bubble; others get black text
        // and the left-hand one.
        if (info.getSendAccount().equals(GoobleService.session.getCurrentUser().getAccount())){
            infoTxt.setTextColor(context.getResources().getColor(R.color.white));
            mesg.setBackgroundResource(R.drawable.social_chat_right_select);
            mesg.setLayoutParams(rightBubbleParams);
            headImg.setLayoutParams(rightAvatarParams);
        } else {
            infoTxt.setTextColor(context.getResources().getColor(android.R.color.black));
            mesg.setBackgroundResource(R.drawable.social_chat_left_select);
            mesg.setLayoutParams(leftBubbleParams);
            headImg.setLayoutParams(leftAvatarParams);
        }
        TextView time = (TextView)convertView.findViewById(R.id.social_mesg_time);
        if (info.getHaveShowTime() == 1){
            // Keeps the time up to its last colon, so "09:05:59" shows as "09:05".
            time.setText(info.getMesgTime().substring(0, info.getMesgTime().lastIndexOf(":")));
            time.setVisibility(View.VISIBLE);
        } else {
            time.setVisibility(View.GONE);
        }
        return convertView;
    }
}
