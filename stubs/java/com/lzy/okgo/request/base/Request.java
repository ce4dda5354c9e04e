// Stand-in for the OkGo HTTP library (com.lzy.okgo), written from the app's callers, not from the
// library's code. Requests run on java.net.HttpURLConnection in a background thread and every
// callback is posted to the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request. T is the callback's body type, R the concrete request type returned by the
 * chained setters.
 */
public abstract class Request<T, R extends Request> {

    private final String url;
    private final String method;
    private final Map<String, String> params = new LinkedHashMap<>();
    /** Params in the URL query instead of the form body. */
    protected boolean isSpliceUrl;
    private int retryCount;

    protected Request(String url, String method) {
        this.url = url;
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    /** How many more times the request is tried after an IOException. */
    @SuppressWarnings("unchecked")
    public R retryCount(int retryCount) {
        this.retryCount = retryCount;
        return (R) this;
    }

    /**
     * Runs the request in a background thread. On the main thread the callback gets onStart,
     * then downloadProgress (files), then onSuccess or onError, then onFinish.
     */
    public void execute(final Callback<T> callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });
        // Each call starts a thread of its own here, while OkGo hands the call to OkHttp's
        // enqueue, which runs it on the client's dispatcher pool.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Response<T> response = callWithRetry(callback);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccessful()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError(response);
                        }
                        callback.onFinish();
                    }
                });
            }
        }).start();
    }

    private Response<T> callWithRetry(Callback<T> callback) {
        int tries = 0;
        while (true) {
            try {
                return call(callback);
            } catch (IOException e) {
                if (tries++ < retryCount) {
                    continue;
                }
                return Response.error(null, e);
            } catch (Throwable t) {
                return Response.error(null, t);
            }
        }
    }

    private Response<T> call(Callback<T> callback) throws Throwable {
        String query = encodeParams();
        String fullUrl = url;
        if (isSpliceUrl && query.length() > 0) {
            fullUrl = url + (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(fullUrl).openConnection();
        try {
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            connection.setRequestMethod(method);
            if ("POST".equals(method)) {
                byte[] body = isSpliceUrl ? new byte[0] : query.getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = connection.getResponseCode();
            // Here, every status from 400 up goes to onError, with the server's error text
            // converted into the body. OkGo sends only 404 and 500-and-up to onError, with a null
            // body, and gives other 4xx replies to convertResponse.
            if (code >= 400) {
                String text = readText(connection.getErrorStream());
                return Response.error(text == null ? null : callback.convertErrorText(text),
                        new Exception("HTTP " + code + " " + connection.getResponseMessage()));
            }
            InputStream in = connection.getInputStream();
            try {
                return Response.success(callback.convertResponse(in, connection.getContentLengthLong()));
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    private String encodeParams() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static String readText(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
