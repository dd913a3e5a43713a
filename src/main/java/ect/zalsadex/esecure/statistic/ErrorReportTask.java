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

		if (currentVersion > savedVersion) {
			ErrorReporter.setSelectCount(this.reporter.context, 0);
			ErrorReporter.setVersionCode(this.reporter.context, currentVersion);
		} else {
			ErrorReporter.setVersionCode(this.reporter.context, savedVersion);
		}

		String mReportStartDate = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
				.format(new Date()).toString();

		StringBuffer mErrorInfo = new StringBuffer();
		mErrorInfo.append(this.throwable.toString() + "<br/>");
		for (int i = 0; i < this.stackTrace.length; ++i) {
			mErrorInfo.append(this.stackTrace[i] + "<br/>");
		}
		JSONObject mErrorLog = new JSONObject();
		JSONObject mInfo = new JSONObject();
		JSONObject mErrorInfo2 = new JSONObject();
		JSONArray result = new JSONArray();
		try {
			mErrorLog.put("splatype", "android");
			mErrorLog.put("stype", ESecureApp.getInstance().getPackageName());
			mErrorLog.put("version",DeviceInfo.getAppVersion(this.reporter.context));
			mErrorLog.put("channel", ChannelUtil.getMetaData(this.reporter.context, "CHANNEL_MARK"));
			mErrorLog.put("imsi",	DeviceInfo.getImsi(ErrorReportTask.this.reporter.context));
			mErrorLog.put("imei",	DeviceInfo.getImei(this.reporter.context));
			mErrorLog.put("icc",DeviceInfo.getSimSerial(ErrorReportTask.this.reporter.context));
			mErrorLog.put("tel",DeviceInfo.getPhoneNumber(ErrorReportTask.this.reporter.context));
			mErrorLog.put("mac", DeviceInfo.getMacAddress(ErrorReportTask.this.reporter.context));
            mErrorLog.put("eid", "");

            mErrorLog.put("sdkVersion", reporter.sdkVersion);
            mErrorLog.put("deviceModel", reporter.deviceModel);
            
			mErrorLog.put("time",	mReportStartDate);
			mInfo.put("info", StatisticConfig.encrypt(mErrorLog.toString()));
			mErrorInfo2.put("errorInfo", StatisticConfig.encrypt(mErrorInfo.toString()));
			result.put(mInfo);
			result.put(mErrorInfo2);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (ChannelUtil.autoUpdate) {
			LogHelper.logInfo("statistic","ssssssss 555");
			LogHelper.logInfo("statistic","ssssssss 555"+ErrorReporter
								.getSelectCount(ErrorReportTask.this.reporter.context));
			if (ErrorReporter
					.getSelectCount(ErrorReportTask.this.reporter.context) >= 3) {
				;
			} else {
				LogHelper.logInfo("statistic","SendErrorLogCount："+String.valueOf(ErrorReporter
									.getSelectCount(ErrorReportTask.this.reporter.context)));
				LogHelper.logInfo("statistic","errorLogInfo："+result.toString());
			LogHelper.logInfo("statistic","sendErrorLog__L1");
			LogHelper.logInfo("statistic","ssssssss 666");
				success = ErrorReporter.sendErrorLog(this.reporter.context,
						result.toString());
				LogHelper.logInfo("statistic",success ? "SendErrorLog:success"
								: "SendErrorLog:fail");
			}
		}

		if (success) {
			LogHelper.logInfo("statistic","ssssssss 777");
			ErrorReporter.setSelectCount(
					ErrorReportTask.this.reporter.context, ErrorReporter
							.getSelectCount(ErrorReportTask.this.reporter.context) + 1);
		} else {
			ErrorReporter.setSessionKey(
					ErrorReportTask.this.reporter.context, result.toString());
			LogHelper.logInfo("statistic","ssssssss 888");
			if (ChannelUtil.downloading) {
				String externalStorageDirectory = ErrorReporter
						.getExternalStoragePath();
				if (!externalStorageDirectory.equals("error")) {
					String mLogFile = ErrorReporter
							.ensureDirectory(
									externalStorageDirectory + "eMail/log")
							+ "/"
							+ DeviceInfo
									.getImsi(ErrorReportTask.this.reporter.context)
							+ "_" + AppUtil.currentTimestamp();
					try {
						FileWriter mLogWriter = new FileWriter(mLogFile, true);
						PrintWriter mPrintWriter = new PrintWriter(mLogWriter);
						mPrintWriter.print(result.toString());
						mPrintWriter.close();
						mLogWriter.close();
						ErrorReporter
								.clearUploadFlag(ErrorReportTask.this.reporter.context);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			}
		}
	}
}
