/*
 * AdapterView that places every adapter item side by side at its own measured width and the view's
 * full height, shifted left by a scroll offset. Touches go to the children first and then to a
 * GestureDetector. A scroll moves the offset within the row's bounds, and a single tap hit-tests
 * the children by x to fire an item click. A ReloadObserver registered on the adapter rebuilds all
 * child views and resets the offset whenever the data change.
 */
package com.al.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list laid out in one row that scrolls sideways. All the adapter's item views are made (the
 * lists shown here are short); a tap on one is an item click.
 */
public class HorizontalListView extends AdapterView<ListAdapter> implements GestureDetector.OnGestureListener {
	private ListAdapter adapter;
	/**
	 * One observer instance is kept, so the same object can be unregistered when the adapter is
	 * replaced.
	 */
	private final DataSetObserver observer = new ReloadObserver(this);
	private final GestureDetector gestures;
	/** How far the row is scrolled to the left, in pixels. */
	private int offset;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestures = new GestureDetector(context, this);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		// The adapter must not be null, since the observer is registered on it directly.
		adapter.registerDataSetObserver(observer);
		reload();
	}

	void reload() {
		// Every reload drops all children and asks the adapter for fresh views with no
		// convertView, so nothing is recycled, and the scroll returns to the start.
		removeAllViewsInLayout();
		offset = 0;
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			// Index -1 appends, and passing true defers layout requests so the single
			// requestLayout below covers all the additions.
			addViewInLayout(adapter.getView(i, null, this), -1, generateDefaultLayoutParams(), true);
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int height = bottom - top;
		// Children are placed from x = -offset: widths 100, 80 and 120 with offset 50 give lefts
		// of -50, 50 and 130.
		int x = -offset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// An UNSPECIFIED width lets each item take its natural width, while the height is
			// forced to the view's own height.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}

	private int rowWidth() {
		// The last child's right edge plus the offset undoes the shift and gives the full row
		// width, or 0 with no children.
		return getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight() + offset;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Children always receive the event, and the event counts as handled if either they or the
		// detector took it.
		boolean handled = super.dispatchTouchEvent(event);
		return gestures.onTouchEvent(event) || handled;
	}

	public boolean onDown(MotionEvent e) {
		// Returning true on down is what lets the GestureDetector go on to report scrolls and
		// taps.
		return true;
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// distanceX is positive when the finger moves left, so the offset grows. The offset is
		// clamped to 0..rowWidth minus width: a 300 px row in a 200 px view allows 0 to 100. A row
		// narrower than the view gives a negative bound, so the offset stays 0.
		offset = Math.max(0, Math.min(offset + (int) distanceX, rowWidth() - getWidth()));
		requestLayout();
		return true;
	}

	public boolean onSingleTapUp(MotionEvent e) {
		// Child edges already include the offset, so the tap's x compares with them directly, and
		// a tap past the last item matches nothing and returns false.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
				// The child index equals the adapter position, since reload adds one child per
				// item in order.
				performItemClick(child, i, adapter.getItemId(i));
				return true;
			}
		}
		return false;
	}

	/**
	 * Flings are ignored, so the row stops as soon as the finger lifts.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	public void onShowPress(MotionEvent e) {
	}

	public void onLongPress(MotionEvent e) {
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/** Remakes the row when the adapter's data change. */
	static class ReloadObserver extends DataSetObserver {
		final HorizontalListView view;

		ReloadObserver(HorizontalListView view) {
			this.view = view;
		}

		@Override
		public void onChanged() {
			view.reload();
		}

		@Override
		public void onInvalidated() {
			view.reload();
		}
	}
}
