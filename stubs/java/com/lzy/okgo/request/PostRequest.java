// Stand-in for the OkGo HTTP library (com.lzy.okgo), written from the app's callers, not from the
// library's code. Requests run on java.net.HttpURLConnection in a background thread and every
// callback is posted to the main thread.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url, "POST");
    }

    /** true: the params go into the URL query and the body stays empty. */
    public PostRequest<T> isSpliceUrl(boolean isSpliceUrl) {
        this.isSpliceUrl = isSpliceUrl;
        return this;
    }
}
