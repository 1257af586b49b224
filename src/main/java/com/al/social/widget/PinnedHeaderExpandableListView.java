/*
 * Extends ExpandableListView to draw a header view pinned over the top rows for the group of the
 * first visible row. The list registers itself as its own scroll listener and forwards every event
 * to any external listener. On each scroll refreshHeader positions the header, pushing it up as
 * the next group's row reaches it, then asks the ViewHolder to fill it for the current group.
 * onMeasure sizes the header, dispatchDraw paints it over the children, and touches inside its
 * vertical span go to its clickable children or toggle a group instead of reaching the list.
 */
package com.al.social.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
    private View headerView;
    private int headerWidth;
    private int headerHeight;
    private View pressedView;
    private boolean touchingHeader = false;
    /**
     * Supplies the header view and refills it whenever the pinned group may have changed.
     */
    private ViewHolder headerUpdateListener;
    private OnScrollListener externalScrollListener;

    /**
     * When true, a tap on the header that misses its clicked child expands or collapses the group
     * under it.
     */
    protected boolean toggleGroupOnClick = true;

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
        init();
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * A null listener removes the header and zeroes its size. Otherwise the header is fetched,
     * filled for the first visible row's group, and a layout is requested so onMeasure can size
     * it.
     */
    public void setOnHeaderUpdateListener(ViewHolder listener) {
        headerUpdateListener = listener;

        if (listener == null) {
            headerView = null;
            headerWidth = headerHeight = 0;
        } else {
            int firstVisiblePosition = getFirstVisiblePosition();
            int group = getPackedPositionGroup(getExpandableListPosition(firstVisiblePosition));

            headerView = listener.getPinnedHeader();
            listener.updatePinnedHeader(headerView, group);

            requestLayout();
            postInvalidate();
        }
    }

    /**
     * This list always stays the registered listener; any other listener is kept only to be
     * forwarded to, and passing this list itself clears it.
     */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        if (listener != this) {
            externalScrollListener = listener;
        } else {
            externalScrollListener = null;
        }
        super.setOnScrollListener(this);
    }

    private void init() {
        setFadingEdgeLength(0);
        setOnScrollListener(this);
    }

    /**
     * The header is drawn after the children so it covers the rows beneath it.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerView != null) {
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    /**
     * Touches inside the header's top-to-bottom span are consumed (true is returned) and never
     * reach the list. DOWN remembers the clickable view under the finger; UP clicks it if the same
     * clickable view is still under the finger, otherwise it may toggle the group of the row
     * beneath the touch. Other actions in that span are dropped.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int pos = pointToPosition(x, y);
        boolean doit = true;

        if (headerView != null && y >= headerView.getTop()
                && y <= headerView.getBottom()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                pressedView = findClickableChild(headerView, x, y);
                touchingHeader = true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                View findClickableChild = findClickableChild(headerView, x, y);
                if (findClickableChild == pressedView && pressedView.isClickable()) {
                    pressedView.performClick();
                    // Redraws only the header's area so its pressed look is refreshed.
                    invalidate(new Rect(0, 0, headerWidth, headerHeight));
                } else if (toggleGroupOnClick) {
                    int estimatedGroup = getPackedPositionGroup(getExpandableListPosition(pos));
                    // -1 means no group row lies under the touch, and touchingHeader needs the
                    // DOWN to have started on the header too.
                    if (estimatedGroup != -1 && touchingHeader) {
                        if (isGroupExpanded(estimatedGroup)) {
                            collapseGroup(estimatedGroup);
                        } else {
                            expandGroup(estimatedGroup);
                        }
                    }
                }
                touchingHeader = false;
            }
        } else {
            doit = super.dispatchTouchEvent(event);
        }

        return doit;
    }

    /**
     * If the row after the first visible one starts the next group, the header slides up by the
     * overlap. Example: header height 60 and that row's top at 40 give headerTop 20, so the header
     * spans -20 to 40. With the row's top at 60 or below, it sits at 0.
     */
    protected void refreshHeader() {
        if (headerView == null) {
            return;
        }
        int firstVisiblePos = getFirstVisiblePosition();
        int group = getPackedPositionGroup(getExpandableListPosition(firstVisiblePos));
        int nextGroup = getPackedPositionGroup(getExpandableListPosition(firstVisiblePos + 1));
        if (nextGroup == group + 1) {
            // Child 1 is the on-screen view for firstVisiblePos + 1, the row that begins the next
            // group.
            View firstView = getChildAt(1);
            if (firstView == null) {
                Log.w("PinnedHeaderExpandableListView", "Warning : refreshHeader getChildAt(1)=null");
                return;
            }
            int firstViewTop = firstView.getTop();
            if (firstViewTop <= headerHeight) {
                int headerTop = headerHeight - firstViewTop;
                headerView.layout(0, -headerTop, headerWidth, headerHeight - headerTop);
            } else {
                headerView.layout(0, 0, headerWidth, headerHeight);
            }
        } else {
            headerView.layout(0, 0, headerWidth, headerHeight);
        }
        if (headerUpdateListener != null) {
            headerUpdateListener.updatePinnedHeader(headerView, group);
        }
    }

    /**
     * Reapplies the measured size while keeping the top that refreshHeader set, so a relayout does
     * not undo the push-up.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (headerView == null) {
            return;
        }

        int top = headerView.getTop();
        headerView.layout(0, top, headerWidth, headerHeight + top);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (headerView != null) {
            // The header is not a real child, so it is measured here with the list's own specs to
            // get the width and height used for layout and hit tests.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    // Returns the topmost clickable direct child under the touch point, or the parent itself.
    private View findClickableChild(View parent, int x, int y) {
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int childCount = group.getChildCount();
            boolean customOrder = isChildrenDrawingOrderEnabled();

            // Scanning from the last child lets views drawn later, which appear on top, win when
            // bounds overlap.
            for (int i = childCount - 1; i >= 0; i--) {
                View child = group.getChildAt(customOrder ? getChildDrawingOrder(childCount, i) : i);
                if (isTouchInside(child, x, y)) {
                    return child;
                }
            }
        }
        return parent;
    }

    /**
     * Bounds are inclusive on all sides, and children that are not clickable never match.
     */
    private boolean isTouchInside(View child, int x, int y) {
        return child.isClickable() && y >= child.getTop() && y <= child.getBottom()
                && x >= child.getLeft() && x <= child.getRight();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // The header is repositioned only when the list has items; scroll events are forwarded
        // either way.
        if (totalItemCount > 0) {
            refreshHeader();
        }

        if (externalScrollListener != null) {
            externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (externalScrollListener != null) {
            externalScrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
