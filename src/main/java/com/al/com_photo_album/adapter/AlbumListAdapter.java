/*
 * Builds album rows from Maps of strings, each showing a thumbnail, the album name and a picture
 * count capped at 99+. Each row view gets the album id as its id and the album name as its tag, so
 * a click handler can read them from the view; getItemId parses the same id.
 */
package com.al.com_photo_album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.R;
import com.al.common.util.image.ImageLoadTask;

import java.util.List;
import java.util.Map;

public class AlbumListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List items;

	public AlbumListAdapter(Context context, List items,
			LayoutInflater inflater) {
		this.items = items;
		this.context = context;
		this.inflater = inflater;
	}

	private void bindView(int position, View convertView) {
		Map item = (Map) items.get(position);

		// The id string must parse as an int; it is set again at the end of bindView.
		convertView.setId(Integer.parseInt((String) ((Map) items.get(position))
				.get("id")));

		ImageView image = (ImageView) convertView.findViewById(R.id.picture);
		String img = (String) item.get("picture");
		if (null != img && img.length() > 0) {
			// thumbnail file: name_150.ext
			String iconName = img.substring(0, img.lastIndexOf("."))
					+ "_150"
					+ img.substring(img.lastIndexOf("."));
			// For example, photo.jpg becomes photo_150.jpg, stored as the tag before the view is
			// passed to ImageLoadTask.
			image.setTag(iconName);
			new ImageLoadTask(context, true).execute(new ImageView[] { image });
		}

		((TextView) convertView.findViewById(R.id.albumname)).setText((CharSequence)item.get("name"));
		
		int pictureCount = Integer.parseInt((String)item.get("countPic"));
		String sNum = pictureCount+"";
		// countPic must be an integer string: 42 shows (42) and 120 shows (99+).
		if(pictureCount > 99){
			sNum = "99+";
		}
		((TextView) convertView.findViewById(R.id.albumnum)).setText("("+sNum+ ")");
		// Albums are identified through the view id and tag, because getItem returns null.
		convertView.setId(Integer.parseInt((String) item.get("id")));
		convertView.setTag(item.get("name"));
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return Long.parseLong((String) ((Map) items.get(position)).get("id"));
	}

	public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call; convertView is not reused.
			convertView = inflater.inflate(
					R.layout.company_photo_album_list, null);
		bindView(position, convertView);
		
		return convertView;
	}
}
