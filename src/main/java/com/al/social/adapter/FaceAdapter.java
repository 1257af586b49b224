/*
 * Feeds face images to a list. Each item becomes a path under face/ that is handed to ImageLoader,
 * which fills the row's image view.
 */
package com.al.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.R;
import com.app.common.util.ImageLoader;

import java.util.List;

public class FaceAdapter extends BaseAdapter {
	private List faces = null;
	private Context context;
	private LayoutInflater inflater;
	
	public FaceAdapter(Context context, List faces){
		this.context = context;
		this.faces	 = faces;
		inflater     = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return faces.size();
	}

	@Override
	public Object getItem(int position) {
		return faces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null){
			convertView = inflater.inflate(R.layout.social_input_face_item, parent, false);
		}
		ImageView faceImg = (ImageView)convertView.findViewById(R.id.social_face);
		// The item's string form is the file name, so an item 12 loads "face/12.png". Recycled
		// views are reloaded on every bind.
		ImageLoader.display(context, faceImg, "face/" + faces.get(position) + ".png");
		return convertView;
	}
}
