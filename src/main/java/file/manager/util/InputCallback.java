package file.manager.util;

public interface InputCallback {
    /**
     * which is the dialog button id from DialogInterface, not a list index.
     */
    public abstract void onInput(final String inputString, final int which);
}
