/*
 * Methodless interface whose implementations, such as FileManagerCallback, can be held as a load
 * callback.
 */
package file.manager;

public interface LoadListener {
}
