/*
 * Forwards messages to android.util.Log at each level unless logging has been disabled. There is
 * only one switch, and no method turns logging back on once it is set. logCallerLocation reads the
 * current stack to log a class, method, line and file.
 */
package ect.emessager.serve.utils;

import android.util.Log;

/**
 * Log Helper Class.
 */
public final class LogHelper {
	/**
	 * Checked by every method; once set, all output from this class stops for the life of the
	 * process.
	 */
	private static boolean disabled = false;
	private static String separator = "  :   ";
	private static String defaultTag = "LogHelper";

	public static void disableLogging() {
		disabled = true;
	}

	public static void logVerbose(String tag, String message) {
		if (!disabled) {
			Log.v(tag, message);
		}
	}

	public static void logDebug(String tag, String message) {
		if (!disabled) {
			Log.d(tag, message);
		}
	}

	public static void logInfo(String tag, String message) {
		if (!disabled) {
			Log.i(tag, message);
		}
	}

	public static void logWarn(String tag, String message) {
		if (!disabled) {
			Log.w(tag, message);
		}
	}

	public static void logError(String tag, String message) {
		if (!disabled) {
			Log.e(tag, message);
		}
	}

	/**
	 * Logs the location of the caller of the method that invoked this one.
	 */
	public static void logCallerLocation() {
		if (!disabled) {
			// The fixed index counts from the top of the stack, which includes getStackTrace and
			// this method, so calling it through another wrapper shifts which frame is reported.
			StackTraceElement stackTraceElement = Thread.currentThread()
					.getStackTrace()[3];

			String message = String.format("%s.%s()  Line:%d  (%s)",
					stackTraceElement.getClassName(),
					stackTraceElement.getMethodName(),
					stackTraceElement.getLineNumber(),
					stackTraceElement.getFileName());
			Log.d(defaultTag, message);
		}
	}

}
