/*
 * Rebuilds the nearby-friends list from a JSON array of users. Each entry becomes a FriendInfo
 * whose distance is measured from the session's position. The list is then sorted nearest-first
 * and the adapter is told to redraw. It clears and refills the activity's own friends list in
 * place, so the adapter bound to that list shows the new rows.
 */
package com.app.social;

import com.app.GoobleService;
import com.app.common.util.DateUtil;
import com.app.common.util.GeoUtil;
import com.al.social.entity.FriendInfo;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FriendListUpdateTask implements Runnable {
    final NearbyFriendsActivity activity;

    private final JSONArray friends;

    FriendListUpdateTask(NearbyFriendsActivity a, JSONArray f) {
        activity = a;
        friends = f;
    }

    @Override
    public void run() {
        // Clearing first drops the rows from the previous update instead of merging with them.
        activity.friends.clear();
        for (int i = 0; i < friends.length(); i++) {
            try {
                JSONObject jsonObject = friends.getJSONObject(i);
                FriendInfo nfriend = new FriendInfo();
                nfriend.setAccount(jsonObject.getString("userName"));
                nfriend.setId(jsonObject.getInt("userId"));
                nfriend.setHeadImg(jsonObject.getString("headImg"));
                nfriend.setName(jsonObject.getString("account"));
                nfriend.setCompany(jsonObject.getString("companyName"));
                nfriend.setRemark(jsonObject.getString("companyName"));
                double distance = GeoUtil.calculateDistance(
                        GoobleService.session.getLatitude(),
                        GoobleService.session.getLongitude(),
                        jsonObject.getDouble("lat"), jsonObject.getDouble("lgt"));
                // The order value is the distance cut down to whole metres, e.g. 1234.7 becomes
                // 1234, and the comparator sorts on it.
                nfriend.setOrder((int) distance);
                // Above 1000 m the label is kilometres in DECIMAL_3 format, e.g. 2500 is shown as
                // the formatted 2.5 followed by km. Shorter distances show whole metres, such as
                // 850m.
                if (distance > 1000) {
                    nfriend.setDynamic(DateUtil.DECIMAL_3.format(distance / 1000) + "km");
                } else {
                    nfriend.setDynamic((int) distance + "m");
                }
                activity.friends.add(nfriend);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Collections.sort(activity.friends, new FriendDistanceComparator(activity));
        activity.friendAdapter.notifyDataSetChanged();
    }
}
