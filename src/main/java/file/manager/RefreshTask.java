/*
 * Wraps a call to the static FileOperations.doRefresh, with a fixed FileOperations and refresh
 * flag, as a Runnable.
 */
package file.manager;

final class RefreshTask implements Runnable {

    boolean refresh;
    final FileOperations outer;

    public RefreshTask(FileOperations fileops, boolean fresh) {
        outer = fileops;
        refresh = false;
        refresh = fresh;
    }

    @Override
    public final void run() {
        FileOperations.doRefresh(outer, refresh);
    }
}
