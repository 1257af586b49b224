/*
 * Handles a click on the add-friend control of a contact detail screen. Unless the contact's id
 * equals the signed-in user's id, it fills the activity's shared list and adapter with friend
 * category names and shows them in a dialog. A chosen row is handed to FriendGroupClickListener
 * together with that dialog. Any exception raised while building the dialog is printed and
 * swallowed.
 */
package com.app.social;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.app.GoobleService;
import com.app.R;
import com.al.index.Dialog.DialogBuilder;
import com.al.social.entity.Category;
import com.al.social.factory.FriendFactory;

import java.util.ArrayList;

class AddFriendClickListener implements View.OnClickListener {
    final PhoneBookManDetailActivity activity;

    AddFriendClickListener(PhoneBookManDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The session user id is a number and friendId is a string, so the id is turned into
            // text before comparing. Equal ids mean the user is looking at themselves, and only a
            // toast is shown.
            if (!String.valueOf(GoobleService.session.getUserInfo().getUserId()).equals(activity.friendId)) {
                AlertDialog dialog;
                DialogBuilder builder = new DialogBuilder(activity);
                dialog = builder.create();
                dialog.setTitle("请选择分组");

                // A fresh list replaces the activity's previous one on each click, so group names
                // don't pile up across repeated clicks.
                activity.list = new ArrayList<String>();
                for (Category category : FriendFactory.FACTORY.getAllDate()) {
                    // Categories named with any of the five fixed comma-separated names are left
                    // out, so they can't be picked as the target group.
                    if (!java.util.Arrays.asList("我的商圈,黑名单,客服,我的求购商,我的供应商".split(",")).contains(category.getName())) {
                        activity.list.add(category.getName());
                    }
                }

                activity.adapter = new ArrayAdapter<String>(activity.getBaseContext(),
                        R.layout.index_f_adapter, activity.list);

                LinearLayout layout = (LinearLayout) LayoutInflater.from(activity.getBaseContext())
                        .inflate(R.layout.index_f_spinner, null);

                ListView listview = (ListView) layout.findViewById(R.id.spinnerlist);

                listview.setAdapter(activity.adapter);

                // Holds the same dialog that is shown below, so the item listener gets that
                // instance.
                final AlertDialog dialog1 = dialog;
                listview.setOnItemClickListener(new FriendGroupClickListener(this, dialog1));
                dialog.setView(layout);
                dialog.show();
            } else {
                Toast.makeText(activity.getApplicationContext(), "不能添加自己好友", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
