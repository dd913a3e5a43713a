/*
 * Serializable bean carrying size, title, total and enabled values, plus a mode field.
 */
package ect.zalsadex.esecure.common;

import java.io.Serializable;

public final class VersionInfo implements Serializable {
    private int size;
    /**
     * title stays null until setTitle is called, while the int and boolean fields default to zero
     * and false.
     */
    private String title;
    private int total;
    private boolean enabled;
    /**
     * No getter or setter exposes mode; resetMode is the only method that touches it, setting it
     * to zero.
     */
    private int mode;

    public final int getSize() {
        return size;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final int getTotal() {
        return total;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void resetMode() {
        mode = 0;
    }
}
