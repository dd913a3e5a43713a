package file.manager.util;

public final class FileStringUtils {

    /**
     * Inserts a comma before every group of three characters, counted from the end.
     *
     * @param local String
     * @return String
     */
    public static String groupDigits(String local) {
        // Works on any string, not only digits; "1234567" becomes "1,234,567", and "-123" becomes
        // "-,123" because the sign counts as a character.
        int lens = local.length();
        // Strings of three characters or fewer, including empty ones, come back unchanged.
        while (lens > 3) {
            lens -= 3;
            local = new StringBuilder(
                    String.valueOf(local.substring(0, lens))).append(",")
                    .append(local.substring(lens)).toString();
        }
        return local;
    }

    /**
     * Process file path for title of the activity
     *
     * @param string File path
     * @return String The last path name in file path
     */
    public static String getFileName(String string) {
        // Only '/' counts as a separator.
        int iBounds = string.lastIndexOf('/');

        // A slash at index 0 is treated like no slash, so "/abc" comes back whole. A trailing
        // slash gives an empty result.
        if (iBounds != -1 && iBounds != 0) {
            iBounds = iBounds + 1;
            string = string.substring(iBounds);
        }

        return string;
    }

    /**
     * Returns the last segment of a path, ignoring trailing slashes.
     *
     * @param string File path
     * @return String
     */
    public static String getLastSegment(String string) {
        // Trailing slashes are stripped one at a time, so "a/b//" gives "b"; "/" and slash-free
        // strings come back unchanged.
        for (int iIndex; (iIndex = string.lastIndexOf('/')) != -1
                && !string.equals("/"); ) {

            // A single leading slash is dropped, so "/abc" gives "abc".
            if (iIndex == 0 && string.length() > 1) {
                string = string.substring(1);
                break;
            }

            if (iIndex == string.length() - 1) {
                string = string.substring(0, string.length() - 1);
                continue;
            }

            iIndex = iIndex + 1;
            string = string.substring(iIndex);
            break;
        }

        return string;
    }

    /**
     * Insert string before extension string.
     *
     * @param string Source string
     * @param insert String which will be inserted
     * @return String if extension founded, return new string which inserted
     * insert, otherwise, return source string plus insert
     */
    public static String insertBeforeExtension(String string, String insert) {
        // Only the last dot counts, so "a.tar.gz" with "_1" gives "a.tar_1.gz".
        int index = string.lastIndexOf(".");

        // A dot at index 0 counts as no extension, so ".hidden" gets the insert appended.
        if (index != -1 && index != 0) {
            return new StringBuilder(String.valueOf(string.substring(0, index)))
                    .append(insert).append(
                            string.substring(index, string.length()))
                    .toString();
        } else {
            return new StringBuilder(String.valueOf(string)).append(insert)
                    .toString();
        }
    }

    /**
     * @param size bytes
     * @return String
     */
    public static String formatSize(long size) {
        String suffix = null;
        // The divisions truncate, so 1,572,864 bytes give "1MB" and 1023 bytes stay "1023" with no
        // suffix.
        if (size >= 1024) {
            suffix = "KB";
            size /= 1024;
            // MB is the largest unit; larger sizes stay in MB, with commas added below.
            if (size >= 1024) {
                suffix = "MB";
                size /= 1024;
            }
        }

        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

        // Commas go before every third digit from the right, so 1,048,575 bytes give "1,023KB".
        int commaOffset = resultBuffer.length() - 3;
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',');
            commaOffset -= 3;
        }

        if (suffix != null) {
            resultBuffer.append(suffix);
        }
        return resultBuffer.toString();
    }
}
