/*
 * Stand-in for DragSortListView's SimpleDragSortCursorAdapter (com.mobeta.android.dslv, not served by Maven
 * Central): a SimpleCursorAdapter that shows the cursor's rows in the order the list's drops and removals left
 * them, keeping that order as a list of cursor positions.
 */
package com.mobeta.android.dslv;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;

import java.util.ArrayList;

public class SimpleDragSortCursorAdapter extends SimpleCursorAdapter implements DragSortListView.DragSortListener {
	private final ArrayList<Integer> positions = new ArrayList<Integer>();

	public SimpleDragSortCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
		super(context, layout, c, from, to, flags);
		for (int i = 0; c != null && i < c.getCount(); i++)
			positions.add(i);
	}

	public int getCount() {
		return positions.size();
	}

	public Object getItem(int position) {
		return super.getItem(positions.get(position));
	}

	public long getItemId(int position) {
		return super.getItemId(positions.get(position));
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return super.getView(positions.get(position), convertView, parent);
	}

	/** The cursor position of the row shown at a list position. */
	public int getCursorPosition(int item) {
		return positions.get(item);
	}

	/** The cursor positions in the order shown. */
	public ArrayList<Integer> getCursorPositions() {
		return new ArrayList<Integer>(positions);
	}

	public void drop(int from, int to) {
		positions.add(to, positions.remove(from));
		notifyDataSetChanged();
	}

	public void remove(int which) {
		positions.remove(which);
		notifyDataSetChanged();
	}
}
