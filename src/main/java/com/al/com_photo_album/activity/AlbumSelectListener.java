/*
 * Turns a pick of spinner position 1 into opening the photo picker, then resets the spinner to
 * position 0.
 */
package com.al.com_photo_album.activity;

import android.view.View;
import android.widget.AdapterView;

class AlbumSelectListener
    implements AdapterView.OnItemSelectedListener
{

    final AlbumSpinnerSetup setup;

    AlbumSelectListener(AlbumSpinnerSetup setup)
    {
        this.setup = setup;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        if(position == 1)
        {
            if(setup.activity.uploading)
                setup.activity.openPhotoPicker();
            setup.activity.albumSpinner.setSelection(0, true);
        }
        // Set after every selection event, so position 1 opens the picker only if an earlier event
        // already ran.
        setup.activity.uploading = true;
    }

    @Override
    public void onNothingSelected(AdapterView parent)
    {
    }
}
