// Stand-in for the OkGo HTTP library (com.lzy.okgo), written from the app's callers, not from the
// library's code.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.InputStream;

/**
 * What a request reports. The on... methods run on the main thread; the two convert methods run
 * on the request's background thread.
 */
public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    /** HTTP status >= 400 or a failure; the response carries the error body (or null) and the cause. */
    void onError(Response<T> response);

    void downloadProgress(Progress progress);

    void onFinish();

    /** Turns a successful reply body into T. */
    T convertResponse(InputStream body, long contentLength) throws Throwable;

    /** The body an HTTP error response carries, made from the server's error text (may be null). */
    T convertErrorText(String text);
}
