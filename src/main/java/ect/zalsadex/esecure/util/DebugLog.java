/*
 * Writes one log line under the "eSecure" tag naming the class, method and line that called the
 * logging method. The public methods differ only in log priority, and several share the same
 * level.
 */
package ect.zalsadex.esecure.util;

import android.util.Log;

/**
 * Debug trace: logs the calling method.
 */
public final class DebugLog {

	private static final String TAG = "eSecure";

	private DebugLog() {
	}

	public static void log() {
		Log.d(TAG, caller());
	}

	public static void debug() {
		Log.d(TAG, caller());
	}

	public static void info() {
		Log.i(TAG, caller());
	}

	public static void traceError() {
		Log.e(TAG, caller());
	}

	public static void trace() {
		Log.v(TAG, caller());
	}

	public static void warn() {
		Log.w(TAG, caller());
	}

	public static void error() {
		Log.e(TAG, caller());
	}

	public static void e() {
		Log.e(TAG, caller());
	}

	public static void printError() {
		Log.e(TAG, caller());
	}

	private static String caller() {
		// Index 2 skips caller() itself (0) and the public logging method (1), which leaves the
		// code that called it. A call through any other depth would name a different frame.
		StackTraceElement e = new Throwable().getStackTrace()[2];
		return e.getClassName() + "." + e.getMethodName() + ":" + e.getLineNumber();
	}
}
