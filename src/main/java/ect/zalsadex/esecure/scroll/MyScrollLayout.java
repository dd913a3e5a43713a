/*
 * Lays its children out side by side and scrolls by whole layout widths, so that one child fills
 * the view at a time. onInterceptTouchEvent takes over a gesture once it moves sideways past the
 * touch slop. onTouchEvent then decides on release whether to go one page forward or back.
 * switchToPage and onLayout both scroll to currentPage times the width. The listener hears of
 * every page change and of a forward swipe on the last page.
 */
package ect.zalsadex.esecure.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Horizontal pager: each child is one page as wide as the layout; a swipe moves one page.
 */
public class MyScrollLayout extends ViewGroup {

	private ScrollListener listener;
	private int currentPage = 0;
	private float downX;
	/**
	 * The system touch slop in pixels: horizontal moves up to this distance count as taps, not
	 * swipes.
	 */
	private final int touchSlop;

	public MyScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setListener(ScrollListener scrollListener) {
		listener = scrollListener;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * Shows the page (clamped to the pages there are) and tells the listener.
	 */
	public void switchToPage(int page) {
		// With 3 children, page 5 becomes 2 and page -1 becomes 0. With no children the inner min
		// gives -1, which the max lifts to 0.
		currentPage = Math.max(0, Math.min(page, getChildCount() - 1));
		scrollTo(currentPage * getWidth(), 0);
		if (listener != null) {
			listener.onPageChanged(currentPage);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Each child gets the layout's own measure specs, so each page can be as large as the
			// layout itself.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
				left += child.getMeasuredWidth();
			}
		}
		// Scrolls again after every layout so that a new width keeps the current page in view; for
		// example, page 2 at width 480 scrolls to 960.
		scrollTo(currentPage * (r - l), 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		}
		// Only a MOVE farther than the slop from the recorded DOWN is intercepted; from then on
		// the events go to onTouchEvent. The DOWN itself went to a child, so downX is recorded
		// here.
		return event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			// Returning true for DOWN claims the gesture, so the later MOVE and UP events come to
			// this method.
			return true;
		case MotionEvent.ACTION_UP:
			float dx = event.getX() - downX;
			// A negative dx is a leftward finger, which means the next page. With a slop of 16, a
			// DOWN at x 300 and an UP at x 200 give dx -100. On the last page the listener gets
			// onLastPageSwipe instead of a page change.
			if (dx < -touchSlop) {
				if (currentPage == getChildCount() - 1) {
					if (listener != null) {
						listener.onLastPageSwipe();
					}
				} else {
					switchToPage(currentPage + 1);
				}
			} else if (dx > touchSlop && currentPage > 0) {
				switchToPage(currentPage - 1);
			}
			return true;
		default:
			return true;
		}
	}
}
