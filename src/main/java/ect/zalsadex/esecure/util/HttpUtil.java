package ect.zalsadex.esecure.util;

import java.util.Map;

import ect.emessager.serve.http.HttpClient2;

/**
 * Form posts of the config requests.
 */
public final class HttpUtil {

    /**
     * @return the reply body on HTTP 200, else null
     */
    public static byte[] postRequest(String url, Map<String, String> params, String charset) {
        return HttpClient2.post(url, params, charset);
    }
}
