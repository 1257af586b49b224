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
import java.util.Arrays;
import java.util.List;

/**
 * Opens a group-picker dialog for adding the viewed user as a friend. If that user is the
 * logged-in user, it shows a "cannot add yourself" toast instead. The dialog lists every friend
 * category except a fixed set of reserved names. A chosen row goes to GroupSelectListener,
 * together with the same name list, the friend id and the dialog, so it can resolve the group and
 * dismiss.
 */
class StrangerAddFriendClickListener implements View.OnClickListener {
    final StrangerInfoActivity activity;

    StrangerAddFriendClickListener(StrangerInfoActivity _activity) {
        activity = _activity;
    }

    public void onClick(View view) {
        List<String> groupNames = new ArrayList<>();
        String fid = activity.getIntent().getStringExtra("userId");
        // The session's numeric id is turned into a string, so the ids are compared as text: 12
        // matches "12" but not "012". A null fid never matches, so the dialog opens.
        if (!(GoobleService.session.getUserInfo().getUserId() + "").equals(fid)) {
            AlertDialog ad = new DialogBuilder(activity).create();
            ad.setTitle("请选择分组");
            for (Category cate : FriendFactory.FACTORY.getAllDate()) {
                // The comma-joined list is split and compared whole, so only a name equal to an
                // entry is left out.
                if (!Arrays.asList("我的商圈,黑名单,客服,我的求购商,我的供应商".split(",")).contains(cate.getName())) {
                    groupNames.add(cate.getName());
                }

            }
            //适配器
            ArrayAdapter<String> arr_adapter = new ArrayAdapter<String>(activity.getBaseContext(), R.layout.index_f_adapter, groupNames);
            LinearLayout spinner = (LinearLayout) LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.index_f_spinner, null);
            ListView listView = (ListView) spinner.findViewById(R.id.spinnerlist);
            listView.setAdapter(arr_adapter);
            // The same groupNames list backs the adapter, so a clicked position maps to the name
            // shown.
            listView.setOnItemClickListener(new GroupSelectListener(this, groupNames, fid, ad));
            ad.setView(spinner);
            ad.show();
        } else {
            Toast.makeText(activity.getApplicationContext(), "不能添加自己好友", Toast.LENGTH_SHORT).show();
        }
    }
}
