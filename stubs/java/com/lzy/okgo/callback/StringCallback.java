// Stand-in for the OkGo HTTP library (com.lzy.okgo), written from the app's callers, not from the
// library's code.
package com.lzy.okgo.callback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The reply body as a UTF-8 String; an HTTP error's body is the server's error text. */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(InputStream body, long contentLength) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = body.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Override
    public String convertErrorText(String text) {
        return text;
    }
}
