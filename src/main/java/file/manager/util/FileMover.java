/*
 * Moves a file by running the system mv command through the given Runtime, with source and
 * destination as separate arguments. It returns the started Process without waiting for it to
 * finish.
 */
package file.manager.util;

import java.io.IOException;

public final class FileMover {

    public final Runtime runtime;

    /**
     * @param runtime Runtime
     */
    public FileMover(final Runtime runtime) {
        this.runtime = runtime;
    }

    public final Process moveFile(final String source, final String destination) throws IOException{
        String[] cmd = new String[] {"mv", source, destination};
        return runtime.exec(cmd);
    }
}
