package file.manager.util;

public final class FileTypes {

    /**
     * Entries are compared with the lower-cased extension (or with a bare extension).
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
        // The first list that matches wins.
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
            // The name's extension, or a bare extension, must equal the entry, so "camera.apk" is
            // APK and not VIDEO for its "ra". The list entries must stay lower case.
            if (fileName.toLowerCase().equals(strings[i]) || fileName.toLowerCase().endsWith("." + strings[i])) {
                result = true;
                break;
            }
        }
        return result;
    }
}
