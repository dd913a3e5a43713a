package file.manager.util;

public interface InputCallback {
    /**
     * position gets the dialog button id from DialogInterface, not a list index.
     */
    public abstract void onInput(final String inputString, final int position);
}
