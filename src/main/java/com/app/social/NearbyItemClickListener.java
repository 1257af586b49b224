/*
 * Handles a tap on a nearby user. The row's name is looked up among friends. If it is not found,
 * the stranger profile opens with the row's own account, name and id. If it is found, the friend
 * profile opens with the stored friend's data and category name.
 */
package com.app.social;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.GoobleService;
import com.al.account.logregactivity.AccountLoginActivity;
import com.al.social.entity.FriendInfo;
import com.al.social.factory.FriendFactory;

class NearbyItemClickListener implements AdapterView.OnItemClickListener {
    final NearbyFriendsActivity activity;

    NearbyItemClickListener(NearbyFriendsActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {
        // With no signed-in user, the user is sent to login with flag 0 and request code 100 instead of
        // a profile.
        if (GoobleService.session.getUser() == null) {
            Intent newIntent = new Intent(activity,
                    AccountLoginActivity.class);
            newIntent.putExtra("flag", 0);
            activity.startActivityForResult(newIntent, 100);
        } else {
            FriendInfo friend = FriendFactory.FACTORY
                    .getFriendByAccount(activity.friends.get(position).getName());
            if (friend == null) {
                Intent intent = new Intent(activity,
                        StrangerInfoActivity.class);
                // The extras for a stranger come from the nearby row itself, with the id turned
                // into a string.
                intent.putExtra("account", activity.friends.get(position)
                        .getAccount());
                intent.putExtra("nickName", activity.friends.get(position)
                        .getName());
                intent.putExtra("userId", activity.friends.get(position)
                        .getId() + "");
                activity.startActivity(intent);
                return;
            } else {
                // This second lookup returns the friend record that fills the extras below.
                FriendInfo friend2 = FriendFactory.FACTORY
                        .getFriendByAccount(activity.friends.get(position)
                                .getName());
                Intent intent = new Intent(activity,
                        FriendInfoActivity.class);
                intent.putExtra("userId", friend2.getId() + "");
                intent.putExtra("account", friend2.getAccount());
                intent.putExtra("nickName", friend2.getName());
                intent.putExtra("groupName", FriendFactory.FACTORY
                        .getCategory(friend2.getCategoryId()).getName());
                activity.startActivity(intent);
                return;
            }
        }
    }

}
