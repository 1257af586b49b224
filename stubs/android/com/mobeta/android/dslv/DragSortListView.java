/*
 * Stand-in for DragSortListView (com.mobeta.android.dslv, not served by Maven Central): a ListView whose items
 * are moved and removed through moveItem/removeItem (the real widget also by dragging and flinging a row); an
 * adapter that is a DragSortListener is told of each drop and removal.
 */
package com.mobeta.android.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

public class DragSortListView extends ListView {
	private DragSortListener listener;

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		listener = adapter instanceof DragSortListener ? (DragSortListener) adapter : null;
	}

	public void moveItem(int from, int to) {
		if (listener != null)
			listener.drop(from, to);
	}

	public void removeItem(int which) {
		if (listener != null)
			listener.remove(which);
	}

	public interface DragSortListener {
		void drop(int from, int to);

		void remove(int which);
	}
}
