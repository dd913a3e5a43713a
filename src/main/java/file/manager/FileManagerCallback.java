/*
 * Ties a FileManager to LoadListener, which declares no methods, so it adds no behaviour.
 */
package file.manager;

final class FileManagerCallback implements LoadListener {
    final FileManager fileManager;

    FileManagerCallback(FileManager fileManager) {
        this.fileManager = fileManager;
    }
}
