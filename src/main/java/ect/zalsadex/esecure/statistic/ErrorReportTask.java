/*
 * Builds and delivers one crash report on its own thread. It first resets the per-version send
 * count when the installed version code has risen. It then packs device fields and the stack trace
 * into two separately encrypted JSON entries. It sends them only while the autoUpdate flag is set
 * and fewer than 3 sends have succeeded for this version. Otherwise it keeps the payload in
 * preferences and, when the downloading flag is set, appends it to a file on external storage. The
 * counters and the version code live in ErrorReporter's preferences.
 */
package ect.zalsadex.esecure.statistic;

import ect.zalsadex.esecure.ESecureApp;
import ect.zalsadex.esecure.util.AppUtil;
import ect.emessager.serve.utils.LogHelper;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ErrorReportTask implements Runnable {
	/**
	 * This supplies the Context plus the sdkVersion and deviceModel strings that
	 * ErrorReporter.init stored, so init must have run first.
	 */
	final ErrorReporter reporter;
	private final Throwable throwable;
	private final StackTraceElement[] stackTrace;

	ErrorReportTask(ErrorReporter reporter, Throwable throwable,
			StackTraceElement[] stackTrace) {
		this.reporter = reporter;
		this.throwable = throwable;
		this.stackTrace = stackTrace;
	}

	@Override
	public final void run() {
		LogHelper.logInfo("statistic","ssssssss 444");
		boolean success = false;
		int currentVersion = DeviceInfo.getVersionCode(this.reporter.context);
		int savedVersion = ErrorReporter
				.getVersionCode(this.reporter.context);

		// When nothing is stored, savedVersion defaults to the installed code, so the count
		// survives. For example, stored 5 and installed 6 resets the count to 0 and saves 6.
		if (currentVersion > savedVersion) {
			ErrorReporter.setSelectCount(this.reporter.context, 0);
			ErrorReporter.setVersionCode(this.reporter.context, currentVersion);
		} else {
			// Writing back savedVersion also persists it when it came only from the default.
			ErrorReporter.setVersionCode(this.reporter.context, savedVersion);
		}

		// SimpleDateFormat uses the device's default time zone here.
		String reportTime = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
				.format(new Date()).toString();

		// The text is the throwable's toString followed by one frame per element, each ended by
		// "<br/>".
		StringBuffer stackText = new StringBuffer();
		stackText.append(this.throwable.toString() + "<br/>");
		for (int i = 0; i < this.stackTrace.length; ++i) {
			stackText.append(this.stackTrace[i] + "<br/>");
		}
		JSONObject deviceLog = new JSONObject();
		JSONObject infoEntry = new JSONObject();
		JSONObject stackEntry = new JSONObject();
		JSONArray result = new JSONArray();
		// A JSONException stops filling at the failing put, and the partial array is still sent or
		// stored.
		try {
			deviceLog.put("splatype", "android");
			deviceLog.put("stype", ESecureApp.getInstance().getPackageName());
			deviceLog.put("version",DeviceInfo.getAppVersion(this.reporter.context));
			deviceLog.put("channel", ChannelUtil.getMetaData(this.reporter.context, "CHANNEL_MARK"));
			deviceLog.put("imsi",	DeviceInfo.getImsi(this.reporter.context));
			deviceLog.put("imei",	DeviceInfo.getImei(this.reporter.context));
			deviceLog.put("icc",DeviceInfo.getSimSerial(this.reporter.context));
			deviceLog.put("tel",DeviceInfo.getPhoneNumber(this.reporter.context));
			deviceLog.put("mac", DeviceInfo.getMacAddress(this.reporter.context));
            deviceLog.put("eid", "");

            deviceLog.put("sdkVersion", reporter.sdkVersion);
            deviceLog.put("deviceModel", reporter.deviceModel);
            
			deviceLog.put("time",	reportTime);
			// The sent array always holds two objects: {"info": ciphertext} first and
			// {"errorInfo": ciphertext} second.
			infoEntry.put("info", StatisticConfig.encrypt(deviceLog.toString()));
			stackEntry.put("errorInfo", StatisticConfig.encrypt(stackText.toString()));
			result.put(infoEntry);
			result.put(stackEntry);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (ChannelUtil.autoUpdate) {
			LogHelper.logInfo("statistic","ssssssss 555");
			LogHelper.logInfo("statistic","ssssssss 555"+ErrorReporter
								.getSelectCount(this.reporter.context));
			// Once 3 sends have succeeded for this version code, nothing more is sent. The count
			// only rises on success below.
			if (ErrorReporter
					.getSelectCount(this.reporter.context) >= 3) {
				;
			} else {
				LogHelper.logInfo("statistic","SendErrorLogCount："+String.valueOf(ErrorReporter
									.getSelectCount(this.reporter.context)));
				LogHelper.logInfo("statistic","errorLogInfo："+result.toString());
			LogHelper.logInfo("statistic","sendErrorLog__L1");
			LogHelper.logInfo("statistic","ssssssss 666");
				success = ErrorReporter.sendErrorLog(this.reporter.context,
						result.toString());
				LogHelper.logInfo("statistic",success ? "SendErrorLog:success"
								: "SendErrorLog:fail");
			}
		}

		// success also stays false when autoUpdate is off or the cap is reached, so those paths
		// store the payload as well.
		if (success) {
			LogHelper.logInfo("statistic","ssssssss 777");
			ErrorReporter.setSelectCount(
					this.reporter.context, ErrorReporter
							.getSelectCount(this.reporter.context) + 1);
		} else {
			// Each unsent report overwrites the pending payload. sendErrorLog clears it after a
			// successful send.
			ErrorReporter.setSessionKey(
					this.reporter.context, result.toString());
			LogHelper.logInfo("statistic","ssssssss 888");
			if (ChannelUtil.downloading) {
				String externalStorageDirectory = ErrorReporter
						.getExternalStoragePath();
				// "error" is what getExternalStoragePath returns when no storage is mounted.
				if (!externalStorageDirectory.equals("error")) {
					// The file name is the IMSI, an underscore and AppUtil.currentTimestamp(),
					// under eMail/log. FileWriter opens it in append mode.
					String logFile = ErrorReporter
							.ensureDirectory(
									externalStorageDirectory + "eMail/log")
							+ "/"
							+ DeviceInfo
									.getImsi(this.reporter.context)
							+ "_" + AppUtil.currentTimestamp();
					try {
						FileWriter logWriter = new FileWriter(logFile, true);
						PrintWriter printWriter = new PrintWriter(logWriter);
						printWriter.print(result.toString());
						printWriter.close();
						logWriter.close();
						// The KUE flag is cleared only after the write finished without an
						// IOException.
						ErrorReporter
								.clearUploadFlag(this.reporter.context);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			}
		}
	}
}
