/*
 * Opens a system message. It builds an intent for the screen picked by the message's inner type
 * and copies the message's parameters into it as string extras. It then marks the message read in
 * the sysmesg table and in memory, refreshes the list, and starts the screen.
 */
package com.app.social;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.GoobleService;
import com.al.social.entity.SystemMessage;

class SystemMesgItemClickListener implements AdapterView.OnItemClickListener {
    final SystemMesgListActivity activity;

    SystemMesgItemClickListener(SystemMesgListActivity _activity) {
        activity = _activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SystemMessage m = (SystemMessage) activity.messages.get(position);
        int iType = m.getInnerType();
        Intent intent = new Intent(activity, activity.getTargetActivity(iType));
        if (m.getParames() != null && !"".equals(m.getParames())) {
            // Parameters are "$"-separated key#value pairs. For example, "id#7$type#2" gives the
            // extras id="7" and type="2"; a piece that does not split into exactly two parts, such
            // as "a#b#c", is skipped.
            String[] kvs = ((SystemMessage) activity.messages.get(position)).getParames().split("\\$");
            for (String kv : kvs) {
                String[] _kv = kv.split("#");
                if (_kv.length == 2) {
                    intent.putExtra(_kv[0], _kv[1]);
                }
            }
        }
        // The message is marked read both in the database and on the in-memory object, so the list
        // redraws it as read without a reload.
        GoobleService.session.getDatabase().execSql("update sysmesg set state=1 where id=?", new Object[]{m.getId()});
        m.setState(1);
        activity.adapter.notifyDataSetChanged();
        activity.startActivity(intent);
    }
}
