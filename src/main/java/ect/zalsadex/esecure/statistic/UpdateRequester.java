package ect.zalsadex.esecure.statistic;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Posts the update request.
 */
final class UpdateRequester {

    /**
     * @return the reply text on HTTP 200, else null
     * @throws IOException when the server cannot be reached
     */
    static String postForm(List<NameValuePair> params, String address) throws IOException {
        HttpPost httpPost = new HttpPost(address);
        // Fields are form-encoded as UTF-8, so non-ASCII values are sent as percent-encoded UTF-8
        // bytes.
        httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        // A new client is built on every call, so no cookies or connections carry over between
        // posts.
        HttpResponse response = new DefaultHttpClient().execute(httpPost);
        // Any status other than exactly 200, including other 2xx codes, returns null instead of
        // throwing, so callers must check for null.
        if (response.getStatusLine().getStatusCode() == 200) {
            return EntityUtils.toString(response.getEntity(), "UTF-8");
        }
        return null;
    }
}
