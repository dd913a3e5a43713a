/*
 * Sends form fields to a server by HTTP POST and returns the raw reply. post builds a URL-encoded
 * body from the map and writes it under connect and read timeouts. It reads the whole reply into
 * memory only on HTTP 200, and request is a second name for the same call. Every failure, whether
 * thrown or by status, comes back as null.
 */
package ect.emessager.serve.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Form posts to the servers.
 */
public final class FormPoster {

    /**
     * Posts the fields URL-encoded in the given charset.
     *
     * @return the reply body on HTTP 200, else null (no connection, other status)
     */
    public static byte[] post(String url, Map<String, String> fields, String charset) {
        HttpURLConnection connection = null;
        try {
            StringBuilder form = new StringBuilder();
            // Fields are joined by '&' in the map's iteration order; for example, "a"="x y" and
            // "b"="1" with UTF-8 give "a=x+y&b=1".
            for (Map.Entry<String, String> field : fields.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                // String.valueOf turns a null value into the text "null" instead of throwing. An
                // unknown charset throws here and ends in the catch, which returns null.
                form.append(URLEncoder.encode(field.getKey(), charset)).append('=')
                        .append(URLEncoder.encode(String.valueOf(field.getValue()), charset));
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            // The connection gets 15 s to connect and 30 s between reads; a timeout throws, and
            // the method returns null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded; charset=" + charset);
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes(charset));
            out.close();
            // Any status other than 200 is treated as failure, including other 2xx codes.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                body.write(buffer, 0, len);
            }
            in.close();
            return body.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // This runs on every path, including the early returns, so the connection is always
            // disconnected.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The same form post; the billing requests call it by this name.
     */
    public static byte[] request(String url, Map<String, String> fields, String charset) {
        return post(url, fields, charset);
    }
}
