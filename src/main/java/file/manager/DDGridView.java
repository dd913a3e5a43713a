/*
 * A long press records the item's position and view, dims the view and tells selectionListener.
 * While dragPosition is set, onTouchEvent takes every touch. Moves set the auto-scroll flag and
 * its direction for GridScrollHandler, and an up or cancel clears the drag and reports it to
 * dropListener. Both listeners must be set before a drag starts.
 */
package file.manager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import java.lang.reflect.Method;

/**
 * Grid with drag and drop: a long press picks an item up, moving near the top or bottom edge
 * scrolls, and letting go drops it on the item under the finger (-1: on the folder itself).
 */
public final class DDGridView extends GridView implements AdapterView.OnItemLongClickListener {
    boolean autoScrolling = false;
    boolean scrollingDown = false;
    boolean smoothScrollSupported = true;
    Method smoothScrollMethod;
    final GridScrollHandler scrollHandler = new GridScrollHandler(this);
    SelectionListener selectionListener;
    DropListener dropListener;
    private int dragPosition = -1;
    private View dragView;

    public DDGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(this);
        try {
            // Looked up by reflection so the class still loads when the method is missing; in that
            // case smoothScrollSupported is set to false.
            smoothScrollMethod = AbsListView.class.getMethod("smoothScrollToPosition", int.class);
        } catch (NoSuchMethodException e) {
            smoothScrollSupported = false;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        dragPosition = position;
        dragView = view;
        view.setAlpha(0.5f);
        selectionListener.onSelectionStart();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // -1 means no drag is in progress, so the grid scrolls and handles clicks as usual.
        if (dragPosition == -1) {
            return super.onTouchEvent(event);
        }
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Auto-scroll runs inside the top or bottom eighth of the grid. For a height of
                // 800 that is y < 100 or y > 700, and the direction is down when y > 400.
                autoScrolling = y < getHeight() / 8 || y > getHeight() * 7 / 8;
                scrollingDown = y > getHeight() / 2;
                // Only one delayed message 0 is kept pending, so repeated moves do not stack
                // scroll steps.
                if (autoScrolling && !scrollHandler.hasMessages(0)) {
                    scrollHandler.sendEmptyMessageDelayed(0, 100);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopAutoScroll(this);
                int from = dragPosition;
                // A cancel never drops on an item. When the finger is off every item,
                // pointToPosition gives INVALID_POSITION, and both cases reach onDrop as -1.
                int to = event.getAction() == MotionEvent.ACTION_UP ? pointToPosition((int) event.getX(), y) : INVALID_POSITION;
                // Cleared before onDrop, so later touches go back to the grid's normal handling.
                dragPosition = -1;
                dragView.setAlpha(1f);
                dropListener.onDrop(from, to == INVALID_POSITION ? -1 : to);
                break;
        }
        return true;
    }

    static void stopAutoScroll(DDGridView view) {
        view.autoScrolling = false;
    }

    static void disableSmoothScroll(DDGridView view) {
        view.smoothScrollSupported = false;
    }
}
