/*
 * Reads the device contacts in the background and asks the server which numbers belong to
 * registered users. It sorts each contact into already a friend, can be added, or to invite. The
 * background step fills three private lists. onPostExecute then appends them to the activity's
 * contacts in add, invite, friend order and refreshes the adapter. The loading indicator is shown
 * before the task and hidden after it, and exceptions during the sync are printed.
 */
package com.app.social;

import android.os.AsyncTask;
import android.text.Html;

import com.al.common.util.http.HttpRequestTask;
import com.al.common.entity.AppConfig;
import com.al.common.entity.NamedPair;
import com.app.common.util.ContactUtil;
import com.al.social.entity.FriendInfo;
import com.al.social.factory.FriendFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ContactSyncTask extends AsyncTask {
    final PhoneBookActivity activity;

    private List allContacts = new ArrayList();
    private List friendContacts = new ArrayList();
    private List inviteContacts = new ArrayList();
    private List addContacts = new ArrayList();

    ContactSyncTask(PhoneBookActivity activity) {
        this.activity = activity;
    }

    protected String syncContacts(String... strings) {
        try {
            StringBuilder builder = new StringBuilder();

            // Friend ids are joined as #id1#id2#, with the closing # added after the loop. A later
            // contains check on #id# therefore matches whole ids only. With no friends the string
            // is just #.
            for (Map.Entry<Integer, FriendInfo> entry : ((Map<Integer, FriendInfo>) FriendFactory.FACTORY.getFriends()).entrySet()) {
                builder.append("#");
                builder.append(entry.getValue().getId());
            }
            builder.append("#");
            final String friends = builder.toString();

            Map<String, NamedPair> contacts = ContactUtil.getContacts(activity.getApplicationContext());

            HashMap map1;
            String mobile, str;
            builder = new StringBuilder();
            for (Map.Entry<String, NamedPair> entry : contacts.entrySet()) {
                // All non-digits are stripped and numbers shorter than 11 digits are skipped. A
                // 13-digit number loses its first two digits: for example, +86 123 4567 8901
                // becomes 8612345678901 and then 12345678901.
                Pattern p = Pattern.compile("[^0-9]");
                Matcher m = p.matcher(entry.getValue().getValue());
                mobile = m.replaceAll("").trim();
                if (mobile.length() < 11) {
                    continue;
                }

                map1 = new HashMap();
                map1.put("name", entry.getValue().getName());
                map1.put("num", mobile.length() == 13 ? mobile.substring(2) : mobile);

                allContacts.add(map1);

                builder.append("#");
                builder.append(map1.get("num").toString());
            }

            Map params = new HashMap();
            // All kept numbers go to the server as one #-joined string, for example
            // #12345678901#10987654321.
            params.put("linkNum", builder.toString());

            String oldUrl = AppConfig.baseUrl + "android_index/globalverifyLinkMan.htmls";
            HttpRequestTask task = new HttpRequestTask(oldUrl, 2, params, "book", 1);
            str = task.request().getString("result");

            // The result is split at its first $. Text before it yields numbers, text from it
            // onward yields ids, and the two are paired by index.
            String[] num = str.substring(0, str.indexOf("$")).split("#");
            String[] id = str.substring(str.indexOf("$")).split("#");

            Map newlist = new HashMap();
            for (int m = 0; m < num.length; m++) {
                newlist.put(num[m], id[m]);
            }

            for (int n = 0; n < allContacts.size(); n++) {
                map1 = (HashMap) allContacts.get(n);

                // A number whose server id is among the friend ids is marked added. A number that
                // merely appears in the reply gets the red add status and its id. Anything else
                // gets the plain invite text that PhoneBookItemClickListener checks for.
                if (friends.contains("#" + (String) newlist.get(map1.get("num").toString()) + "#")) {
                    map1.put("status", Html.fromHtml("<font color=\"#CEC9C9\">已添加</font>"));
                    friendContacts.add(map1);
                } else if (str.contains(map1.get("num").toString())) {
                    map1.put("status", Html.fromHtml("<font color=\"#F83434\">添加</font>"));
                    map1.put("id", newlist.get(map1.get("num").toString()));
                    addContacts.add(map1);
                } else {
                    map1.put("status", "邀请");
                    inviteContacts.add(map1);
                }
            }

            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void applySyncResult(String result) {
        // Runs on the UI thread after the background step, which is why the adapter can be
        // refreshed here.
        activity.dismissLoading();

        // 添加的加为第一条！
        activity.contacts.addAll(addContacts);
        activity.contacts.addAll(inviteContacts);
        activity.contacts.addAll(friendContacts);

        activity.adapter.notifyDataSetChanged();
    }

    @Override
    protected Object doInBackground(Object... params) {
        return syncContacts((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        applySyncResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        activity.showLoading();
    }

}
