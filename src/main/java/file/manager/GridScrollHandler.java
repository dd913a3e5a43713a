/*
 * Steps a DDGridView's auto-scroll by one move per message while autoScrolling is on.
 * scrollingDown picks the direction, and the target is five positions past the visible edge. Each
 * step uses a reflected smooth-scroll method when one is available, or otherwise jumps with
 * setSelection. Repetition comes from messages posted to scrollHandler; reaching the first or last
 * row stops auto-scroll and drops those queued messages.
 */
package file.manager;

import android.os.Handler;
import android.os.Message;

import java.lang.reflect.InvocationTargetException;

final class GridScrollHandler extends Handler {
    final DDGridView gridView;

    GridScrollHandler(DDGridView dDGridView) {
        super();
        this.gridView = dDGridView;
    }

    @Override
    public final void handleMessage(Message message) {
        // A message that arrives after auto-scroll was turned off does nothing.
        if (this.gridView.autoScrolling) {
            int lastVisiblePosition;
            // For example, a first visible position of 12 moves the target to 7. A last visible
            // position of 30 in 50 items moves it to 35.
            if (!this.gridView.scrollingDown) {
                lastVisiblePosition = this.gridView.getFirstVisiblePosition();
                // At the first (or, below, the last) row, auto-scroll is stopped and the target
                // stays at the edge; otherwise the target moves 5 rows.
                if (lastVisiblePosition == 0) {
                    DDGridView.stopAutoScroll(this.gridView);
                } else {
                    lastVisiblePosition -= 5;
                }
            } else {
                lastVisiblePosition = this.gridView.getLastVisiblePosition();
                if (lastVisiblePosition == this.gridView.getCount() - 1) {
                    DDGridView.stopAutoScroll(this.gridView);
                } else {
                    lastVisiblePosition += 5;
                }
            }
            // Smooth scrolling goes through a reflected method; any reflection failure is
            // reported, smooth scrolling is turned off, and it falls back to a jump with setSelection.
            if (this.gridView.smoothScrollSupported && this.gridView.smoothScrollMethod != null) {
                try {
                    this.gridView.smoothScrollMethod.invoke(this.gridView, new Object[]{Integer.valueOf(lastVisiblePosition)});
                } catch (IllegalArgumentException e) {
                    FileManager.reportScrollError();
                    DDGridView.disableSmoothScroll(this.gridView);
                    this.gridView.setSelection(lastVisiblePosition);
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    FileManager.reportScrollError();
                    DDGridView.disableSmoothScroll(this.gridView);
                    this.gridView.setSelection(lastVisiblePosition);
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    FileManager.reportScrollError();
                    DDGridView.disableSmoothScroll(this.gridView);
                    this.gridView.setSelection(lastVisiblePosition);
                    e.printStackTrace();
                }
            } else {
                this.gridView.setSelection(lastVisiblePosition);
            }
            // stopAutoScroll may have cleared autoScrolling during this step. Queued message 0
            // entries are then removed, so no further steps run.
            if (!this.gridView.autoScrolling) {
                this.gridView.scrollHandler.removeMessages(0);
            }
        }
    }
}
