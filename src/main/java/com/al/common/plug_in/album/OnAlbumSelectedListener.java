/*
 * Callback that receives the album the user picked; the row click handler sets only its id.
 */
package com.al.common.plug_in.album;

import com.al.common.entity.Album;

public interface OnAlbumSelectedListener {
	public void onAlbumSelected(Album album);
}
