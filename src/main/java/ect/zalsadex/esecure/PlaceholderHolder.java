/*
 * Declares an empty final class that has no members.
 */
package ect.zalsadex.esecure;

public final class PlaceholderHolder {
}
