/*
 * Categories a file can be sorted into, with NONE for a name that matches no list.
 */
package file.manager.util;

public enum FileCategory {
    TEXT,
    IMAGE,
    AUDIO,
    VIDEO,
    APK,
    NONE
}
