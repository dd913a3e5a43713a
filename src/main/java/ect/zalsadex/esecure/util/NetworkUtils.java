/*
 * A thin static pass-through to NetworkUtil of the emessager library. Each method passes the
 * Context on and returns the answer unchanged, so screens here depend on one local class to check
 * connectivity and to open the network settings.
 */
package ect.zalsadex.esecure.util;

import android.content.Context;

import ect.emessager.serve.net.NetworkUtil;

/**
 * State of the data connection, for the screens of this package tree.
 */
public final class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        return NetworkUtil.isWifiConnected(context);
    }

    public static boolean isMobileConnected(Context context) {
        return NetworkUtil.isMobileConnected(context);
    }

    public static void openNetworkSettings(Context context) {
        NetworkUtil.openNetworkSettings(context);
    }
}
