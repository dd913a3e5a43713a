/*
 * Background loop that loads thumbnails for SecurePhotoFolderAdapter. Items queued by getView, one
 * semaphore permit each, are served first; with nothing queued it scans forward from loadPosition
 * for an item missing its view or icon, and only when none is left does it block on the semaphore.
 * Each loaded icon is stored on the item and its position is posted to the adapter's handler as
 * TASK_COMPLETE.
 */
package ect.zalsadex.esecure.ui;

import android.os.Message;

import ect.zalsadex.esecure.util.AppUtil;

import file.manager.FileItem;

final class FolderThumbnailWorker implements Runnable{

    final SecurePhotoFolderAdapter adapter;

    FolderThumbnailWorker(final SecurePhotoFolderAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public final void run() {
        FileItem fItem = null;
        // With no items the thread ends at once.
        if (adapter.folder.fileItems == null || adapter.folder.fileItems.isEmpty()) {
            return;
        }
        int pos = -1;
        while (true){
            // fetched 为 true 表示该项取自等待加载的队列，处理后需从队列中移除
            boolean fetched;
            if(!adapter.semaphore.tryAcquire()){
                int listcount = adapter.getCount();
                int index = adapter.loadPosition;
                fetched = true;
                while(index < listcount){
                    fItem = adapter.folder.fileItems.get(index);
                    if(fItem.getView() == null || 
                            fItem.getIcon() == null){
                        // Example: loadPosition 0, items 0 and 1 complete, item 2 has no icon: the
                        // scan stops at 2, loadPosition becomes 3 and pos is 2.
                        adapter.loadPosition = index + 1;
                        fetched = false; 
                        break;
                    }
                    index++;
                }
                if(fetched){
                    try{
                        adapter.semaphore.acquire();
                        fItem = adapter.pendingItems.get(0);
                        pos = adapter.folder.fileItems.indexOf(fItem);
                    }catch(InterruptedException e){
                        e.printStackTrace();
                    }
                }else{
                    pos = index;
                }
            }else{
                fItem = adapter.pendingItems.get(0);
                pos = adapter.folder.fileItems.indexOf(fItem);
                fetched = true;
            }
            if(fItem != null){
                if(fetched){
                    if(!adapter.pendingItems.isEmpty()){
                        adapter.pendingItems.remove(0);
                    }
                }
                // indexOf gives -1 when the queued item is no longer in the list, so nothing is
                // loaded or posted for it.
                if(-1 != pos){
                    fItem.setIcon(AppUtil.loadThumbnail(fItem, adapter.folder.context));
                    Message msg = adapter.handler.obtainMessage(FolderThumbnailHandler.TASK_COMPLETE, pos, 0);
                    adapter.handler.sendMessage(msg);
                }
            }
        }
    }
}
