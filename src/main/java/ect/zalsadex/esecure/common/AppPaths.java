/*
 * Holds shared constants: storage paths under the external-storage directory and a dark gray
 * color.
 */
package ect.zalsadex.esecure.common;

import android.graphics.Color;
import android.os.Environment;

import java.io.File;

public final class AppPaths{
    /**
     * Computed once at class load and always ends in the platform separator, so file names can be
     * appended directly.
     */
    public static final String appDir = Environment
            .getExternalStorageDirectory().getPath()
            + File.separator
            + "zalsaDex"
            + File.separator;

    public static final String tempDir = appDir + ".f_temp";

    public static final String tempDirWithSeparator = appDir + ".f_temp"
            + File.separator;

    public static final int colorDark = Color.rgb(48, 48, 48);
}
