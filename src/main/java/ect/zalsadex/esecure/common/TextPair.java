/*
 * Mutable holder for two strings.
 */
package ect.zalsadex.esecure.common;

public final class TextPair {
    /**
     * Both fields start as empty strings, so the getters return "" until set; the setters accept
     * any value, null included.
     */
    private String first = "";
    private String second = "";

    public final String getFirst() {
        return first;
    }

    public final void setFirst(String first) {
        this.first = first;
    }

    public final String getSecond() {
        return second;
    }

    public final void setSecond(String second) {
        this.second = second;
    }
}
