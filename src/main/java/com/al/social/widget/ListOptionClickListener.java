/*
 * Maps taps on the panel's extra-options list to actions by position. Positions 0, 1 and 2 open
 * the camera, album and file chooser through MessageSender. Position 3 reverse-geocodes the
 * session's current location, and 4 puts the panel into state 3. Any other position does nothing.
 */
package com.al.social.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.app.GoobleService;
import com.al.common.plug_in.baidumap.GeoCoderHelper;
import com.baidu.mapapi.model.LatLng;

class ListOptionClickListener implements AdapterView.OnItemClickListener {
    final ChatInputPanel chatInputPanel;
    private final Context context;
    private final MessageSender menu;

    ListOptionClickListener(ChatInputPanel chatInputPanel, MessageSender menu, Context context) {
        this.chatInputPanel = chatInputPanel;
        this.menu = menu;
        this.context = context;
    }

    public void onItemClick(AdapterView<?> parent, View view, int optionID, long id) {
        switch (optionID) {
            case 0:
                this.menu.openCamera();
                break;
            case 1:
                this.menu.openAlbum();
                break;
            case 2:
                this.menu.openFileChooser();
                break;
            case 3:
                // The point is built from the session's stored latitude and longitude and handed
                // to the geocoder with the panel and context.
                LatLng latlng = new LatLng(GoobleService.session.getLatitude(),
                        GoobleService.session.getLongitude());
                GeoCoderHelper.reverseGeocode(
                        this.chatInputPanel, this.context, latlng);
                break;
            case 4:
                // panelState is set before setPanelOpen(false), the same order the toggle
                // listeners use.
                this.chatInputPanel.panelState = 3;
                this.chatInputPanel.setPanelOpen(false);
                break;
        }
    }
}
