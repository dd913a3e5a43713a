/*
 * Reads the operator code, ICCID and IMSI together on first demand and keeps them in static fields
 * for the life of the process. Each getter calls initSim only while read is false, so the values
 * change later only if initSim is called again directly.
 */
package ect.emessager.serve.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The SIM card's ids, read once from the TelephonyManager; null where the phone does not give them.
 */
public final class SimInfo {
    /**
     * Set after the first attempt, even when that attempt failed.
     */
    private static boolean read;
    private static String operatorCode;
    private static String iccid;
    private static String imsi;

    public static synchronized void initSim(Context context) {
        TelephonyManager manager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        try {
            operatorCode = manager.getSimOperator();
            iccid = manager.getSimSerialNumber();
            imsi = manager.getSubscriberId();
        } catch (SecurityException e) {
            // Values read before the exception are kept, and the rest keep their earlier values
            // (null the first time). read is still set below, so the getters do not retry.
            LogHelper.logInfo("sim", "no permission to read the SIM: " + e.getMessage());
        }
        read = true;
    }

    public static String getOperatorCode(Context context) {
        if (!read) {
            initSim(context);
        }
        return operatorCode;
    }

    public static String getIccid(Context context) {
        if (!read) {
            initSim(context);
        }
        return iccid;
    }

    public static String getImsi(Context context) {
        if (!read) {
            initSim(context);
        }
        return imsi;
    }
}
