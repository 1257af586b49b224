package com.al.index.widget.scrollpage;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

/**
 * <ul>
 * ViewPager that scroll at a fixed rate automatically.
 * <li>{@link #setInterval(long)} to set interval time</li>
 * <li>{@link #startAutoScroll()} to start scrolling</li>
 * <li>{@link #stopAutoScroll()} to stop scrolling</li>
 * <li>{@link #setDirection(int)} to set scrolling direction</li>
 * <li>{@link #setCycle(boolean)} to enable cycle mode or not</li>
 * <li>{@link #setStopScrollWhenTouch(boolean)} to set is stop scroll when
 * touched</li>
 * <li>{@link #setBorderAnimation(boolean)} to set is have bottom border animation
 * when scroll to the end</li>
 * <li>{@link #setSlideBorderMode(int)} to allow internal scroll events when
 * scroll to the end</li>
 * <li>{@link #setScrollDurationFactor(double)} to slowdown or speedup the
 * scroll speed</li>
 * </ul>
 */
public class AutoScrollViewPager extends ViewPager {

	/**
	 * 滚动间隔时间
	 */
	long interval = 1500;
	/**
	 * 左右滚动
	 */
	private int direction = RIGHT;
	/**
	 * 循环滚动标志
	 */
	private boolean cycle = true;
	/**
	 * 设置当手指触摸时，滚动是否停止
	 */
	private boolean stopScrollWhenTouch = true;

	/**
	 * Decides what a drag past the first or last page does while the user is touching: NONE adds
	 * nothing, TO_PARENT hands the drag to the parent, CYCLE jumps to the opposite end.
	 */
	private int slideBorderMode = SLIDE_BORDER_MODE_NONE;
	private boolean borderAnimation = true;
	/**
	 * 自动滚动的消息标识
	 */
	static final int SCROLL_WHAT = 0;
	/**
	 * 标识是否滚动
	 */
	private boolean autoScrolling = false;
	/**
	 * 当手指触摸时，标识是否暂停停止滚动
	 */
	private boolean pausedByTouch = false;
	/**
	 * 从左向右滚动
	 */
	public static final int LEFT = 0;
	/**
	 * 从右向左滚动
	 */
	public static final int RIGHT = 1;
	public static final int SLIDE_BORDER_MODE_TO_PARENT = 2;
	public static final int SLIDE_BORDER_MODE_CYCLE = 1;
	public static final int SLIDE_BORDER_MODE_NONE = 0;
	private float touchX = 0f, downX = 0f;
	private Handler handler;
	private DurationScroller scroller = null;

	public AutoScrollViewPager(Context context) {
		super(context);
		init();
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Any pending scroll message is removed first, so at most one is ever queued and repeated
	 * calls never speed up the rotation.
	 */
	void scheduleNext(long delayMillis) {
		this.handler.removeMessages(SCROLL_WHAT);
		this.handler.sendEmptyMessageDelayed(SCROLL_WHAT, delayMillis);
	}

	private void init() {
		this.handler = new PageHandler(this);
		replaceScroller();
	}

	/**
	 * Puts a DurationScroller into ViewPager's private field "mScroller", built with the interpolator read
	 * from field "sInterpolator", so setScrollDurationFactor can scale page animations. If a lookup fails, the
	 * exception is only printed and the stock scroller stays in place.
	 */
	private void replaceScroller() {
		try {
			Class viewPagerClass = ViewPager.class;
			// 反射调用
			Field scrollerField = viewPagerClass.getDeclaredField("mScroller");
			// 封装断开
			scrollerField.setAccessible(true);
			Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
			interpolatorField.setAccessible(true);
			Context context = getContext();
			// The null target reads "sInterpolator" as a static field.
			Object interpolator = interpolatorField.get(null);
			DurationScroller durationScroller = new DurationScroller(
					context, (Interpolator) interpolator);
			this.scroller = durationScroller;
			scrollerField.set(this, this.scroller);
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 开始滚动方法 Start auto scroll, first scroll delay time is {@link #getInterval()}
	 */
	public void startAutoScroll() {
		// The flag is set before scheduling, and the first page change comes only after one full
		// interval.
		this.autoScrolling = true;
		scheduleNext(this.interval);
	}

	/**
	 * 获得方向
	 * 
	 * @return 滚动方向 {@link #LEFT} or {@link #RIGHT}
	 */
	public int getDirection() {
		// Any value other than LEFT is reported as RIGHT.
		if (this.direction == LEFT) {
			return LEFT;
		}
		return RIGHT;
	}

	/**
	 * 获取滚动的间隔
	 * 
	 * @return The interval
	 */
	public long getInterval() {
		return this.interval;
	}

	/**
	 * Get slide border mode, can be {@link #SLIDE_BORDER_MODE_NONE},
	 * {@link #SLIDE_BORDER_MODE_TO_PARENT}, {@link #SLIDE_BORDER_MODE_CYCLE}
	 * 
	 * @return slideBorderMode
	 */
	public int getSlideBorderMode() {
		return this.slideBorderMode;
	}

	/**
	 * 停止滚动
	 */
	public void stopAutoScroll() {
		this.autoScrolling = false;
		this.handler.removeMessages(SCROLL_WHAT);
	}

	/**
	 * Moves one page in the current direction. Nothing happens with no adapter or fewer than two
	 * pages. Past an end it wraps only when cycle is on, otherwise it stays put. Example: 5 pages,
	 * item 4, RIGHT gives item == 5 == count, so it goes to 0.
	 */
	public void scrollToNextPage() {
		PagerAdapter adapter = getAdapter();
		int item = getCurrentItem();
		if (adapter != null) {
			int count = adapter.getCount();
			if (count > 1) {
				if (this.direction == LEFT) {
					item--;
				} else {
					item++;
				}
				if (item < 0) {
					if (this.cycle) {
						setCurrentItem(count - 1, this.borderAnimation);
					}
				} else if (item == count) {
					if (this.cycle) {
						setCurrentItem(0, this.borderAnimation);
					}
				} else {
					setCurrentItem(item, true);
				}
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Pauses on DOWN only while auto scrolling, and resumes on UP or CANCEL only after such a pause, so
		// a pager the caller stopped is not restarted by a touch.
		if (this.stopScrollWhenTouch) {
			if ((event.getAction() == MotionEvent.ACTION_DOWN)
					&& (this.autoScrolling)) {
				this.pausedByTouch = true;
				stopAutoScroll();
			} else if ((event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL)
					&& (this.pausedByTouch)) {
				this.pausedByTouch = false;
				startAutoScroll();
			}
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.downX = event.getX();
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// downX is fixed on DOWN, and touchX follows every event, so their order gives the drag
		// direction.
		if ((this.slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT)
				|| (this.slideBorderMode == SLIDE_BORDER_MODE_CYCLE)) {
			this.touchX = event.getX();
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				this.downX = this.touchX;
			}
			int currentItem = getCurrentItem();
			PagerAdapter adapter = getAdapter();
			int count;
			if (adapter == null) {
				count = 0;
			} else {
				count = adapter.getCount();
			}
			// 在第一页继续向右滑或在最后一页继续向左滑
			if (((currentItem == 0) && (this.downX <= this.touchX))
					|| ((currentItem == count - 1) && (this.downX >= this.touchX))) {
				// TO_PARENT lets the parent intercept at the border. CYCLE jumps to the mirrored
				// page count - currentItem - 1: with 5 pages, 0 goes to 4 and 4 goes to 0.
				if (this.slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT) {
					getParent().requestDisallowInterceptTouchEvent(false);
				} else {
					if (count > 1) {
						setCurrentItem(count - currentItem - 1, this.borderAnimation);
					}
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				return super.onTouchEvent(event);
			}
		}
		// Outside the border cases the parent must not steal horizontal drags from the pager.
		getParent().requestDisallowInterceptTouchEvent(true);
		return super.onTouchEvent(event);
	}

	/**
	 * Set the border animation.
	 * 
	 * @param borderAnimation
	 *            Whether enable border animation
	 * @see #getCurrentItem()
	 * @see #setCurrentItem(int, boolean)
	 */
	public void setBorderAnimation(boolean borderAnimation) {
		this.borderAnimation = borderAnimation;
	}

	/**
	 * If set to true, it will automatically scroll from start to end and from
	 * end to start.
	 * 
	 * @param cycle
	 *            cycle or not
	 */
	public void setCycle(boolean cycle) {
		this.cycle = cycle;
	}

	/**
	 * Set the scrolling direction, can be {@link #RIGHT} or {@link #LEFT},
	 * {@link #RIGHT} is the default
	 * 
	 * @param direction Scrolling direction
	 */
	public void setDirection(int direction) {
		this.direction = direction;
	}

	/**
	 * Set the scrolling interval(ms).
	 * 
	 * @param interval
	 *            The interval
	 */
	public void setInterval(long interval) {
		this.interval = interval;
	}

	/**
	 * Set the factor by which the duration of sliding animation will change
	 * while auto-scrolling
	 * 
	 * @param f
	 *            Scale factor
	 */
	public void setScrollDurationFactor(double f) {
		// Relies on the scroller that replaceScroller installed.
		this.scroller.setScaleFactor(f);
	}

	/**
	 * Set the slide border mode
	 * 
	 * @param mode
	 *            Slide border mode, can be {@link #SLIDE_BORDER_MODE_NONE},
	 *            {@link #SLIDE_BORDER_MODE_CYCLE},
	 *            {@link #SLIDE_BORDER_MODE_TO_PARENT}
	 */
	public void setSlideBorderMode(int mode) {
		this.slideBorderMode = mode;
	}

	/**
	 * Set whether stop auto scroll when touching, default is true
	 * 
	 * @param stopScrollWhenTouch
	 */
	public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
		this.stopScrollWhenTouch = stopScrollWhenTouch;
	}

}
