/*
 * Answers connection questions from the active network the system reports: whether any connection
 * is up, whether it is Wi-Fi or mobile, and whether its extra info is "cmwap". It can also open
 * the wireless settings screen. Each check reads the state afresh; nothing is cached between
 * calls.
 */
package ect.emessager.serve.net;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * State of the phone's data connection, read from the ConnectivityManager.
 */
public final class NetworkUtil {

    private static NetworkInfo getActiveInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the service the active info is null, and every check below then answers false.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected()
                && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected()
                && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * The active connection goes through the operator's WAP gateway (APN "cmwap"), where the
     * servers cannot be reached directly.
     */
    public static boolean isCmwapNetwork(Context context) {
        NetworkInfo info = getActiveInfo(context);
        // The comparison ignores case, so "CMWAP" matches too. Unlike the other checks, this one
        // does not require the network to be connected.
        return info != null && "cmwap".equalsIgnoreCase(info.getExtraInfo());
    }

    public static void openNetworkSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
