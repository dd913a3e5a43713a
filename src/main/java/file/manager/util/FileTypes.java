package file.manager.util;

public final class FileTypes {

    /**
     * Entries are compared as substrings of the lower-cased name, not as real extensions.
     */
    public static final String[] DOCUMENT_EXTENSIONS = {"txt", "cache"};

    public static final String[] IMAGE_EXTENSIONS = {"jpeg", "jpg", "tiff",
            "raw", "bmp", "gif", "png"};

    public static final String[] AUDIO_EXTENSIONS = {"cd", "wav", "mp3",
            "midi", "wma", "vqf", "ogg"};

    public static final String[] VIDEO_EXTENSIONS = {"ra", "rm", "ram",
            "rmab", "mp4"};

    public static final String[] APK_EXTENSIONS = {"apk"};

    /**
     * @param fileName
     * @return FileCategory TEXT, IMAGE, AUDIO, VIDEO, APK or NONE
     */
    public static FileCategory classify(final String fileName) {
        // The order matters: the first list that matches wins. For example, "cd" in AUDIO can
        // match names that a later list would also match.
        if (matchesAny(DOCUMENT_EXTENSIONS, fileName)) {
            return FileCategory.TEXT;
        } else if (matchesAny(IMAGE_EXTENSIONS, fileName)) {
            return FileCategory.IMAGE;
        } else if (matchesAny(AUDIO_EXTENSIONS, fileName)) {
            return FileCategory.AUDIO;
        } else if (matchesAny(VIDEO_EXTENSIONS, fileName)) {
            return FileCategory.VIDEO;
        } else if (matchesAny(APK_EXTENSIONS, fileName)) {
            return FileCategory.APK;
        }
        return FileCategory.NONE;
    }

    /**
     * @param fileName fileName
     * @return boolean
     */
    private static boolean matchesAny(final String[] strings,
            final String fileName) {
        boolean result = false;

        for (int i = 0; i < strings.length; i++) {
            // This is a substring match anywhere in the name, so "record.txt" is TEXT and
            // "graph.png" with "raw" elsewhere could match IMAGE. The list entries must stay lower
            // case.
            if (fileName.toLowerCase().contains(strings[i])) {
                result = true;
                break;
            }
        }
        return result;
    }
}
