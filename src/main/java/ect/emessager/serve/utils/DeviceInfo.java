/*
 * Collects device, SIM and app identifiers. Most values are cached in public static fields after
 * the first lookup, so later calls skip the system services. A null field, or 0 for ints, means
 * not looked up yet. IMEI, ICCID and IMSI are cut or zero-padded to fixed widths. The device model
 * name is built from the Build fields, cached, and can be returned Base64-encoded.
 */
package ect.emessager.serve.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Device information helper class.
 */
public final class DeviceInfo {
    /**
     * Cached values shared by every caller; null means the value has not been looked up, and
     * because the fields are public, setting one to null forces a fresh lookup.
     */
    public static String Mac = null;
    public static String IMEI = null;
    /**
     * 0 means unknown, so a failed package lookup leaves it 0 and the next call queries again.
     */
    public static int versionCode = 0;
    public static String versionName = null;
    public static int sdkVersion;

    public static String deviceModel = null;
    public static String deviceName = Build.DEVICE;

    private static String deviceId = null;

    /**
     * 获取设备IMEI值，不足15位时补0，超过15位时取后15位，取不到时返回15个0.
     * @param context Android上下文
     * @return 获得imei
     */
    public static String getImei(final Context context) {
        if (null != IMEI) { // 内存缓存中存在IMEI
            return IMEI;
        } else {
            final TelephonyManager manager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Stored into the cache before normalisation; the branches below then adjust the
            // cached value to exactly 15 characters.
            IMEI = manager.getDeviceId();

            if (null == IMEI) { // 取不到IMEI
                IMEI = "000000000000000";
            } else if (IMEI.length() > 15) { // IMEI长度大于15位
                // Example: a 17-character value "12345678901234567" keeps its last 15,
                // "345678901234567".
                IMEI = IMEI.substring(IMEI.length() - 15);
            } else if (IMEI.length() < 15) { // IMEI长度小于15位
                // Example: a 14-character value "12345678901234" gets one zero appended to become
                // "123456789012340".
                IMEI = IMEI + "000000000000000".substring(0, 15 - IMEI.length());
            }
        }
        return IMEI;
    }

    /**
     * Not cached: the line number is read from TelephonyManager on every call, and null becomes an
     * empty string.
     */
    public static String getPhoneNumber(Context context){
    	String phoneNumber = "";
        if (phoneNumber == "") {
            final TelephonyManager manager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            phoneNumber = manager.getLine1Number();
        }
        return phoneNumber == null ? "" : phoneNumber;
    }

    /**
     * Prefers Build.MODEL, prefixed with the manufacturer, or with the brand when the manufacturer
     * is unusable, unless the model already contains that name. Example: manufacturer "Acme" and
     * model "X1" give "AcmeX1", while model "Acme X1" is left unchanged. Without a usable model it
     * falls back to device, manufacturer, brand, then "unknown".
     */
    private static String getDeviceModelName() {
        if (deviceModel != null) {
            return deviceModel;
        }
        String str = null;
        try {
            String modelPart = Build.MODEL.trim();
            String manufacturerPart = Build.MANUFACTURER.trim();
            String brandPart = Build.BRAND.trim();
            if (isValidModelPart(modelPart)) {
                if (isValidModelPart(manufacturerPart)) {
                    // prepend manufacturer
                    if (!modelPart.contains(manufacturerPart)
                            && !modelPart.contains(manufacturerPart.toLowerCase())
                            && !modelPart.equals(manufacturerPart)
                            && !modelPart.equals(manufacturerPart.toLowerCase())) {
                        modelPart = manufacturerPart + modelPart;
                    }
                } else {
                    // if no manufacturer, prepend brand
                    if (isValidModelPart(brandPart)) {
                        // The brand is also matched on its first three characters: brand
                        // "Zetaphone" with model "Zet9" is left as "Zet9".
                        if (!modelPart.contains(brandPart)
                                && !modelPart.contains(brandPart.toLowerCase())
                                && !modelPart.contains(brandPart.substring(0, 3))
                                && !modelPart.contains(brandPart.substring(0, 3)
                                        .toLowerCase())
                                && !modelPart.equals(brandPart)
                                && !modelPart.equals(brandPart.toLowerCase())) {
                            modelPart = brandPart + modelPart;
                        }
                    }
                }
                str = modelPart;
            } else {
                // if can not get model name, then use device name
                String deviceNamePart = Build.DEVICE.trim();
                if (isValidModelPart(deviceNamePart)) {
                    str = deviceNamePart;
                } else {
                    // if device name not valid, use Manufacturer instead
                    if (isValidModelPart(manufacturerPart)) {
                        str = manufacturerPart;
                    } else {
                        // if Manufacturer not valid, use brand
                        if (isValidModelPart(brandPart)) {
                            str = brandPart;
                        } else {
                            str = "unknown";
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceModel = str;
        if (str == null) {
            str = "";
        }
        return str;
    }

    /**
     * Base64.DEFAULT wraps lines and ends the output with a newline; "AcmeX1" encodes to
     * "QWNtZVgx" followed by a newline.
     */
    public static String getEncodedDeviceModel() {
        String deviceModel = "";
        try {
            deviceModel = getDeviceModelName();
            byte[] encode = Base64.encode(deviceModel.getBytes("UTF-8"), Base64.DEFAULT);
            deviceModel = new String(encode);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (deviceModel == null) {
            deviceModel = "";
        }

        return deviceModel;
    }

    /**
     * Encodes the raw Build.MODEL without the manufacturer prefix; if encoding fails, the
     * unencoded model text, or an empty string, is returned.
     */
    public static String getEncodedModel() {
        String model = Build.MODEL;
        String encodedStr = "";

        try {
            byte[] encode = Base64.encode(model.getBytes("UTF-8"), Base64.DEFAULT);
            encodedStr = new String(encode);
        } catch (Exception e) {
            e.printStackTrace();
            if (model == null) {
                model = "";
            }
            encodedStr = model;
        }

        return encodedStr;
    }

    /**
     * Rejects null, text containing '=' or '?', and "unknown" in any case; an empty string passes.
     */
    private static boolean isValidModelPart(String part) {
        return (part != null)
                && (!part.contains("="))
                && (!part.contains("?"))
                && !part.toLowerCase().equals("unknown");
    }

    /**
     * Cached after the first read, with 0 meaning not read yet.
     */
    public static int getSdkVersion() {
        if (sdkVersion != 0) {
            return sdkVersion;

        } else {
            sdkVersion = Build.VERSION.SDK_INT;
            return sdkVersion;
        }
    }

    /**
     * Returns null when the package is not found or the app has no meta-data bundle, since the
     * resulting NullPointerException is caught.
     */
    public static String getMetaData(Context context, String key) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context
                    .getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        } catch (NullPointerException e) {
            return null;
        }

    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppLabel(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        PackageManager manager = context.getPackageManager();
        return (String) manager.getApplicationLabel(applicationInfo);
    }

    /**
     * Cached after the first success; a lookup failure leaves 0, so the next call tries again.
     */
    public static int getVersionCode(Context context) {
        if (versionCode != 0) {
            return versionCode;
        } else {
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                versionCode = pInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return versionCode;
        }

    }

    /**
     * A failed lookup leaves null, so this method returns null and retries on the next call.
     */
    public static String getVersionName(Context context) {
        if (versionName != null) {
            return versionName;
        } else {
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                versionName = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return versionName;
        }

    }

    /**
     * The address is logged only when one is obtained.
     */
    public static String getMacAddress(Context context) {
        if (Mac != null) {
            return Mac;
        } else {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            Mac = info.getMacAddress();
            if (Mac != null) {
                LogHelper.logInfo("statistic", "mac:" + info.getMacAddress());
            }
        }
        // an unknown address is not cached, so it is queried again next time
        return Mac == null ? "" : Mac;
    }

    public static String getSimOperatorCode(Context context) {
        return SimInfo.getOperatorCode(context);
    }

    /**
     * Normalises to 20 characters: longer values keep their first 20, 18- or 19-character values
     * are padded with zeros, and anything shorter, or null, becomes "0". Example: a 19-digit ICCID
     * gets one trailing zero.
     */
    public static String getPaddedIccid(Context context) {
        String iccid = SimInfo.getIccid(context);
        if (iccid != null) {
            if (iccid.length() > 20) {
                iccid = iccid.substring(0, 20);
            } else if (iccid.length() == 20) {
                // nothing
            } else if (iccid.length() == 19) {
                iccid += "00000000000000000000".substring(0, 20 - iccid.length());
            } else if (iccid.length() == 18) {
                iccid += "00000000000000000000".substring(0, 20 - iccid.length());
            } else {
                iccid = "0";
            }
        } else {
            iccid = "0";
        }
        return iccid;
    }

    /**
     * Normalises to 17 characters: shorter values, including empty ones, are zero-padded, longer
     * ones keep their first 17, and null becomes 17 zeros. Example: a 15-digit IMSI gets "00"
     * appended.
     */
    public static String getPaddedImsi(Context context) {
        String imsi = SimInfo.getImsi(context);
        if (imsi != null) {
            if (imsi.length() >= 0 && imsi.length() < 17) {
                imsi += "00000000000000000".substring(0, 17 - imsi.length());
            } else if (imsi.length() > 17) {
                imsi = imsi.substring(0, 17);
            }
        } else {
            imsi = "00000000000000000";
        }
        return imsi;
    }
}
