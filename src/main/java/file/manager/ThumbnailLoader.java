/*
 * Background loop that prepares rows for the adapter. It takes items queued in pendingItems,
 * signalled by pendingSignal permits, and when none are queued it scans data.items for items still
 * missing a view or an icon. For each chosen item it makes sure a row view exists, calls the
 * adapter's getIcon on it, and posts message 0 with the item's index so the row is bound on the
 * handler's thread. The adapter fields pendingCount, handledCount and passCount carry the scan
 * state between iterations. The loop ends only when a wait on pendingSignal is interrupted.
 */
package file.manager;

import android.view.View;

final class ThumbnailLoader implements Runnable {
    final FileListAdapter owner;

    ThumbnailLoader(FileListAdapter fileListAdapter) {
        this.owner = fileListAdapter;
    }

    @Override
    public final void run() {
        try {
            FileItem fileItem = null;
            int indexOf = 0;
            while (true) {
                this.owner.cancelled = true;
                boolean fromQueue;
                // An already available permit means a request was queued, so its head item is
                // taken without blocking.
                if (this.owner.pendingSignal.tryAcquire()) {
                    if (!this.owner.pendingItems.isEmpty()) {
                        fileItem = this.owner.pendingItems.get(0);
                    }
                    // indexOf is -1 for an item no longer in data.items. The work is then skipped,
                    // but the item is still removed from the queue.
                    indexOf = this.owner.data.items.indexOf(fileItem);
                    fromQueue = true;
                } else {
                    int count = this.owner.getCount();
                    // look for the next item that still lacks a view or an icon
                    search: {
                        // The scan for unfinished rows starts at pendingCount and runs only once
                        // handledCount has reached the column count.
                        if (this.owner.handledCount >= this.owner.getColumnCount()) {
                            for (int i = this.owner.pendingCount; i < count && i < this.owner.data.items.size(); i++) {
                                fileItem = this.owner.data.items.get(i);
                                if (fileItem != null && (fileItem.getView() == null || fileItem.getIcon() == null)) {
                                    // The cursor is left just past the hit so the next scan
                                    // resumes there; a hit at index 4 sets pendingCount to 5.
                                    this.owner.pendingCount = i + 1;
                                    indexOf = i;
                                    fromQueue = false;
                                    break search;
                                }
                            }
                        }
                        fromQueue = true;
                    }
                    if (fromQueue) {
                        // When the scan cursor passes the end, it wraps to 0 and counts a finished
                        // pass before looping again; an empty list waits below instead.
                        if (count > 0 && this.owner.pendingCount >= count) {
                            this.owner.pendingCount = 0;
                            this.owner.passCount++;
                            continue;
                        }
                        // With nothing unfinished and nothing queued, this blocks until a request
                        // arrives. An interrupt here ends the thread through the catch below.
                        this.owner.pendingSignal.acquire();
                        if (!this.owner.pendingItems.isEmpty()) {
                            fileItem = this.owner.pendingItems.get(0);
                        }
                        // With no item chosen yet, the loop starts over.
                        if (fileItem == null) {
                            continue;
                        }
                        indexOf = !this.owner.data.items.isEmpty() ? this.owner.data.items.indexOf(fileItem) : indexOf;
                        fromQueue = true;
                    }
                }
                if (fromQueue && !this.owner.pendingItems.isEmpty()) {
                    this.owner.pendingItems.remove(0);
                }
                if (indexOf != -1) {
                    // handledCount counts processed items; once it reaches getColumnCount, the
                    // scan for unfinished rows is enabled.
                    this.owner.handledCount++;
                    View view = fileItem.getView();
                    if (view == null) {
                        view = this.owner.inflater.inflate(this.owner.getLayoutId(), null, false);
                        new ViewHolder(this.owner, view);
                    }
                    fileItem.setView(view);
                    this.owner.getIcon(fileItem);
                    // arg1 carries the index so the handler can find the item in data.items again.
                    this.owner.handler.sendMessage(this.owner.handler.obtainMessage(0, indexOf, 0));
                    if (this.owner.callback != null) {
                        LoadListener loadListener = this.owner.callback;
                    }
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            return;
        }
    }
}
