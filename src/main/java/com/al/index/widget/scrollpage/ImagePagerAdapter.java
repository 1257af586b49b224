/*
 * Supplies one full-size ImageView per page, filled from a list whose items are drawable resource
 * ids or bitmaps. With infinite loop on, it reports a fixed large page count and maps each
 * position back onto the list by remainder.
 */
package com.al.index.widget.scrollpage;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImagePagerAdapter extends RecyclingPagerAdapter {

	private Context context;
	private List images;
	private int realCount;
	private boolean infiniteLoop ;

	public ImagePagerAdapter(Context context, List images) {
		this.context = context;
		this.images = images;
		this.realCount = ListUtils.sizeOf(images);
		this.infiniteLoop = false;
	}

	/**
	 * The remainder mapping applies only when looping is on and the list is non-empty; with 3
	 * images, position 7 gives 7 % 3 = 1.
	 */
	private int getRealPosition(int position) {
		return realCount != 0 && infiniteLoop ? position % realCount : position;
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = holder.imageView = new ImageView(context);
			holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		if(images != null && images.size()>0){
			// An Integer item is taken as a resource id and any other non-null item is cast to
			// Bitmap; a null item leaves a reused view showing its previous image.
			if(images.get(getRealPosition(position)) instanceof Integer){
				holder.imageView.setImageResource((Integer) images.get(getRealPosition(position)));
			}else{
				if(images.get(getRealPosition(position)) != null)
				holder.imageView.setImageBitmap((Bitmap) images.get(getRealPosition(position)));
			}
		}
		
		return view;
	}

	public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.infiniteLoop = isInfiniteLoop;
		return this;
	}

	@Override
	public int getCount() {
		return infiniteLoop ? 40001 : realCount;
	}
}
