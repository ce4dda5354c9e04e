// Stand-in for the OkGo HTTP library (com.lzy.okgo), written from the app's callers, not from the
// library's code.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/** Empty defaults for everything but onSuccess and convertResponse. */
public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    @Override
    public void onError(Response<T> response) {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public T convertErrorText(String text) {
        return null;
    }
}
