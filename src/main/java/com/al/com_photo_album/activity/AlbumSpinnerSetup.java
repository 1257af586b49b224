/*
 * Builds the album spinner for the upload screen. Two fixed entries are put at the front of the
 * activity's album list, and the list is deduplicated and bound through an adapter. A preselection
 * is then made from the activity's album id and after that from its album name.
 */
package com.al.com_photo_album.activity;

import com.al.com_photo_album.adapter.AlbumSpinnerAdapter;

import java.util.HashMap;
import java.util.Map;

class AlbumSpinnerSetup implements Runnable
{

    final CompanyPhotoUploadActivity activity;

    AlbumSpinnerSetup(CompanyPhotoUploadActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        Map map = new HashMap();
        map.put("id", "0");
        map.put("name", "\u65B0\u5EFA\u76F8\u518C");
        activity.albumList.add(0, map);
        map = new HashMap();
        map.put("id", "-1");
        map.put("name", "");
        // Each add at index 0 pushes older entries down, so the list starts with id "-1", then id
        // "0", then the loaded albums.
        activity.albumList.add(0, map);
        CompanyPhotoUploadActivity.removeDuplicates(activity.albumList);
        AlbumSpinnerAdapter adapter = new AlbumSpinnerAdapter(activity, activity.albumList, activity.getLayoutInflater());
        activity.albumSpinner.setAdapter(adapter);
        activity.albumSpinner.setOnItemSelectedListener(new AlbumSelectListener(this));
        if(activity.albumId > 0)
        {
            // Every id is parsed as an integer, so an entry with a non-numeric id throws here.
            for(int i = 0; i < activity.albumList.size(); i++)
                if(activity.albumId == Integer.parseInt((String)((Map)activity.albumList.get(i)).get("id")))
                {
                    activity.albumSpinner.setSelection(i, true);
                    break;
                }

        }
        // Runs after the id match, so a matching name overrides it; the id "0" entry is skipped
        // even if its name matches.
        if(activity.albumText != null && activity.albumText.length() > 0)
        {
            int k = 0;
            do
            {
                if(k >= activity.albumList.size())
                    break;
                if(activity.albumText.equals(((Map)activity.albumList.get(k)).get("name")) && !((String)((Map)activity.albumList.get(k)).get("id")).equals("0"))
                {
                    activity.albumSpinner.setSelection(k, true);
                    break;
                }
                k++;
            } while(true);
        }
    }
}
