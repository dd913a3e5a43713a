/*
 * Reads channel identifiers from the manifest meta-data and keeps update flags in the default
 * shared preferences; the static booleans are process-wide state shared by every caller.
 */
package ect.zalsadex.esecure.statistic;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import ect.zalsadex.esecure.util.DebugLog;

public final class ChannelUtil {
    public static boolean autoUpdate = true;
    public static boolean downloading = false;
    public static boolean updating = false;

    /**
     * Returns the string meta-data value for key, or null when the package is not found, the
     * application has no meta-data bundle (the NullPointerException case), or the key is absent.
     */
    public static String getMetaData(Context context, String key) {
        String result = null;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA);
            result = ai.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            DebugLog.error();
        } catch (NullPointerException e) {
            DebugLog.error();
        }
        return result;
    }

    /**
     * Splits CHANNEL_MARK on underscores: "A_B_C" yields {"A","B","C","00","00"}, while a missing
     * mark yields five empty strings; only the first three parts come from the mark.
     */
    public static String[] getChannelParts(Context context) {
        String channelMark = getMetaData(context, "CHANNEL_MARK");

        String channelSrc = "";
        String channelBusi = "";
        String channelDisp = "";

        String channelExt = "";
        String channelExt2 = "";
        if (channelMark != null) {
            String[] parts = channelMark.split("_");
            channelSrc = parts[0];
            channelBusi = parts[1];
            channelDisp = parts[2];
            channelExt = "00";
            channelExt2 = "00";
        }
        String[] parts = new String[5];
        parts[0] = channelSrc;
        parts[1] = channelBusi;
        parts[2] = channelDisp;
        parts[3] = channelExt;
        parts[4] = channelExt2;
        return parts;
    }

    public static void clearUpdateFlag(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // commit writes synchronously; the key here is "KIUC_10022", while setUpdateFlag and
        // isUpdateFlagSet use "KFDI_10024".
        editor.putBoolean("KIUC_10022", false);
        editor.commit();
    }

    public static void setUpdateFlag(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("KFDI_10024", true);
        editor.commit();
    }

    public static boolean isUpdateFlagSet(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false when the key has never been written, so a fresh install reports the
        // flag as unset.
        return prefs.getBoolean("KFDI_10024", false);
    }
}
