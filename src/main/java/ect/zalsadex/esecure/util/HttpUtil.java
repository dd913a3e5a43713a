package ect.zalsadex.esecure.util;

import java.util.Map;

import ect.emessager.serve.http.FormPoster;

/**
 * Form posts of the config requests.
 */
public final class HttpUtil {

    /**
     * @return the reply body on HTTP 200, else null
     */
    public static byte[] postRequest(String url, Map<String, String> params, String charset) {
        // This waits for the reply, so it must not run on the UI thread.
        return FormPoster.post(url, params, charset);
    }
}
