/*
 * Applies a company-info response to CompanyCenterActivity; element 1 of the payload array is the
 * JSONObject. It marks the follow button as followed when state is "true" and fills in the name,
 * management mode and icon. It copies the company name, user number and phone into static fields,
 * which the chat and map listeners read, and replaces the sort ids in pageTitles with sort names.
 */
package com.al.index.usercenter;

import android.widget.ImageView;
import android.widget.TextView;

import com.app.R;
import com.al.common.entity.SortFactory;
import com.al.common.entity.SortInfo;
import com.al.index.image.ImageLoadTask;

import org.json.JSONException;
import org.json.JSONObject;

class CompanyInfoLoadTask implements Runnable {
    final CompanyCenterActivity activity;
    private final Object[] companyData;

    CompanyInfoLoadTask(CompanyCenterActivity activity, Object[] companyData) {
        this.activity = activity;
        this.companyData = companyData;
    }

    @Override
    public void run() {
        JSONObject json=(JSONObject)companyData[1];
        try {
            // getString throws JSONException on a missing key, and the catch below then ends the
            // whole update, so later fields stay unset.
            if(json.getString("state").equals("true")){
                activity.attentionButton.setOnClickListener(null);
                activity.attentionButton.setText("已关注");
                activity.attentionButton.setBackgroundColor(activity.getResources().getColor(R.color.global_gray));
            }
            activity.nameView.setText(json.getString("companyname"));
            CompanyCenterActivity.companyName=json.getString("companyname");
            CompanyCenterActivity.userNum=json.getString("usernum");
            CompanyCenterActivity.telephone=json.getString("linkphone");
            ((TextView)activity.findViewById(R.id.com_mode)).setText(json.getString("managemode"));
            // An empty img skips the load; otherwise the app.appHost property, or its default, is
            // prefixed and stored as the icon's tag before ImageLoadTask runs on that view.
            if(!"".equals(json.getString("img"))){

                activity.iconView.setTag(System.getProperty("app.appHost", "http://www.app.example")+json.getString("img"));
                new ImageLoadTask().execute(new ImageView[] { activity.iconView });
            }
            // The surrounding commas make contains match whole ids: "3,12" becomes ",3,12,", so id
            // 12 matches but id 1 does not.
            String tmp=","+json.getString("sellproduct")+",";
            CompanyCenterActivity.pageTitles=json.getString("sellproduct").split(",");
            int i=0;
            // Names are written in getAllsort's order rather than the order in sellproduct, and i
            // advances only on a match.
            for(SortInfo s :(java.util.List<SortInfo>)SortFactory.getinstance().getAllsort()){
                if(tmp.contains(","+s.getId()+",")){
                    CompanyCenterActivity.pageTitles[i]=s.getName();
                    i++;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
