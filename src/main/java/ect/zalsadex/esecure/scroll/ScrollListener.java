package ect.zalsadex.esecure.scroll;

/**
 * Told of page changes of a {@link MyScrollLayout}.
 */
public interface ScrollListener {

	/**
	 * The page is 0-based and already clamped to the pages there are.
	 */
	void onPageChanged(int page);

	/**
	 * The user swiped on past the last page.
	 */
	void onLastPageSwipe();
}
