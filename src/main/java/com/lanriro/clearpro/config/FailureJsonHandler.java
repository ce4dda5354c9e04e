package com.lanriro.clearpro.config;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * A JSON handler that hears a failure in one place. The library reports a failure with a JSON
 * object body, or with no body at all, through one onFailure overload and a failure with a text
 * body through another; both end in onFailed. A failure with a JSON array body is not routed here.
 */
public abstract class FailureJsonHandler extends JsonHttpResponseHandler {

    /**
     * body is the reply's text, or null when there was none.
     */
    protected abstract void onFailed(int statusCode, String body);

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        onFailed(statusCode, errorResponse == null ? null : errorResponse.toString());
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        onFailed(statusCode, responseString);
    }
}
