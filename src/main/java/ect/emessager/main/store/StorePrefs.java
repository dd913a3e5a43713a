/*
 * Reads and writes values in the private shared preferences file ect.emessager.serve, and each
 * write is committed synchronously before the method returns.
 */
package ect.emessager.main.store;

import android.content.Context;
import android.content.SharedPreferences;

public final class StorePrefs {
   /**
    * Stores false under the key. Because getFlag reads true by default, this marks a one-time step
    * as done.
    */
   public static void putFalseFlag(Context context, String flagName) {
      SharedPreferences.Editor edit = context.getSharedPreferences("ect.emessager.serve", 0).edit();
      edit.putBoolean(flagName, false);
      edit.commit();
   }

   /**
    * Returns true for a key that was never written, so a flag reads true until putFalseFlag runs
    * for it.
    */
   public static boolean getFlag(Context context, String flagName) {
      return context.getSharedPreferences("ect.emessager.serve", 0).getBoolean(flagName, true);
   }

   public static void putStringPref(Context context, String key, String value) {
      SharedPreferences.Editor edit = context.getSharedPreferences("ect.emessager.serve", 0).edit();
      edit.putString(key, value);
      edit.commit();
   }

   public static void saveStringPref(Context context, String key, String value) {
      SharedPreferences.Editor edit = context.getSharedPreferences("ect.emessager.serve", 0).edit();
      edit.putString(key, value);
      edit.commit();
   }
}
