package ect.emessager.serve.update;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One version offered by the update server, as stored in the "supdate" table, and the parsing of
 * version codes: a version's code is the third part of its name (e.g. 2 in "1.0.2.1").
 */
public final class UpdateFileParser {
	/**
	 * At least three dot-separated number groups, so index 2 in parseVersionCode always exists for
	 * a match; "1.0" alone does not match.
	 */
	private static final Pattern VERSION_NAME = Pattern.compile("\\d+(\\.\\d+){2,}");

	public boolean isDown;
	public String path;
	/**
	 * When the user was last told of this version (ms); the next notice waits ten days from it.
	 */
	public long time;

	public UpdateFileParser() {
	}

	public UpdateFileParser(int vcode, String vname, String url, boolean isDown, String path,
			long lastDownTime, long lastNoticeTime, String descCn, String descEn) {
		this.isDown = isDown;
		this.path = path;
		this.time = lastNoticeTime;
	}

	/**
	 * Throws ArrayIndexOutOfBoundsException for fewer than three parts and NumberFormatException
	 * when the third part is not a number.
	 */
	public static int parseVersionCode(String versionName) {
		return Integer.parseInt(versionName.split("\\.")[2]);
	}

	/**
	 * The code of the version named in a downloaded file's name (e.g. "eSecure_1.0.2.1.apk"), or -1.
	 */
	public static int parseFileVersion(String apkFileName) {
		Matcher matcher = VERSION_NAME.matcher(apkFileName);
		// find() takes the first match in the name, so a file name with two version strings gives
		// the first one's code.
		return matcher.find() ? parseVersionCode(matcher.group()) : -1;
	}
}
