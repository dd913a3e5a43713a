/*
 * Gives the statistic package static access to device and app identifiers, each call forwarding
 * unchanged to the serve-utils DeviceInfo class of the same simple name. That shared name is why
 * every reference to it is fully qualified.
 */
package ect.zalsadex.esecure.statistic;

import android.content.Context;

public final class DeviceInfo
{
  /**
   * This is read once, when the class is first initialised, so later changes to the source field
   * are not seen here.
   */
  private static String baseInfo = ect.emessager.serve.utils.DeviceInfo.deviceName;

  public static String getImei(Context paramContext)
  {
    return ect.emessager.serve.utils.DeviceInfo.getImei(paramContext);
  }

  public static String getPhoneNumber(Context paramContext)
  {
    return ect.emessager.serve.utils.DeviceInfo.getPhoneNumber(paramContext);
  }

  /**
   * This returns the padded ICCID form, not the raw SIM serial.
   */
  public static String getSimSerial(Context paramContext) {
    return ect.emessager.serve.utils.DeviceInfo.getPaddedIccid(paramContext);
  }

  /**
   * This returns the padded IMSI form. ErrorReportTask also uses it as the log file name prefix.
   */
  public static String getImsi(Context paramContext) {
    return ect.emessager.serve.utils.DeviceInfo.getPaddedImsi(paramContext);
  }

  public static String getDeviceModel() {
    return ect.emessager.serve.utils.DeviceInfo.getEncodedModel();
  }

  /**
   * The level comes back as an int, unlike the sdkVersion string that ErrorReporter.init receives.
   */
  public static int getSdkLevel() {
    return ect.emessager.serve.utils.DeviceInfo.getSdkVersion();
  }

  public static int getVersionCode(Context paramContext) {
    return ect.emessager.serve.utils.DeviceInfo.getVersionCode(paramContext);
  }

  public static String getAppVersion(Context paramContext) {
    return ect.emessager.serve.utils.DeviceInfo.getVersionName(paramContext);
  }
  
  public static String getMacAddress(Context paramContext){
	  return ect.emessager.serve.utils.DeviceInfo.getMacAddress(paramContext);
  }
}
