// Stand-in for the OkGo HTTP library (com.lzy.okgo), written from the app's callers, not from the
// library's code. Requests run on java.net.HttpURLConnection in a background thread and every
// callback is posted to the main thread.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public class OkGo {

    private OkGo() {
    }

    /** A POST request; its params go into a form-urlencoded body (or the URL with isSpliceUrl). */
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** A GET request; its params go into the URL query. */
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}
