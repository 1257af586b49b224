/*
 * Holder stored in a view's tag so a reused page can reach its ImageView without a lookup.
 */
package com.al.index.widget.scrollpage;

import android.widget.ImageView;

class ViewHolder {
	ImageView imageView;
}
