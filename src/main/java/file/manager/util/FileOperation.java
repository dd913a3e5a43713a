/*
 * A base operation whose execute method does nothing on its own.
 */
package file.manager.util;

public class FileOperation {
     public void execute(){}
}
