/*
 * Helpers that read an input stream into one string and parse a separated name=value list into a
 * JSONObject.
 */
package ect.emessager.main.pay.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public final class HttpUtils {

	public static String readStream(InputStream inStream) {
		// InputStreamReader without a charset uses the platform default, and readLine drops line
		// breaks, so multi-line content comes back joined into one line.
		BufferedReader in = new BufferedReader(new InputStreamReader(inStream));
		StringBuilder builder = new StringBuilder();
		try {
			String line;
			while ((line = in.readLine()) != null) {
				builder.append(line);
			}
		} catch (IOException e) {
			// On a read error, the text gathered so far is returned. The stream is closed in
			// either case.
			e.printStackTrace();
		} finally {
			try {
                inStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
		}
		return builder.toString();
	}

	public static JSONObject parseParams(String params, String separator) {
		JSONObject map = new JSONObject();
		try {
			// String.split treats separator as a regular expression. Each value is everything
			// after the first '=', so "a=1&b=x=y" split on "&" gives a = 1 and b = x=y. A piece
			// with no '=' throws, which stops parsing and returns the pairs already added.
			String[] meta = params.split(separator);
			for (int i = 0; i < meta.length; i++) {
				String[] nameValues = meta[i].split("=");
				map.put(nameValues[0], meta[i].substring(nameValues[0].length() + 1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

}
