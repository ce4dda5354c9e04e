// Stand-in for the OkGo HTTP library (com.lzy.okgo), written from the app's callers, not from the
// library's code.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Streams the reply body into destFileDir/destFileName (the folder is made when missing) and
 * reports downloadProgress on the main thread as it goes; the response body is the file.
 */
public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(InputStream body, long contentLength) throws IOException {
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            long current = 0;
            int lastPercent = -1;
            int n;
            while ((n = body.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                // One report per whole percent; an unknown length reports only at the end.
                if (contentLength > 0) {
                    int percent = (int) (current * 100 / contentLength);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        postProgress(current, contentLength, (float) current / contentLength);
                    }
                }
            }
            if (lastPercent != 100) {
                postProgress(current, current, 1f);
            }
        } finally {
            out.close();
        }
        return file;
    }

    private void postProgress(long currentSize, long totalSize, float fraction) {
        final Progress progress = new Progress();
        progress.currentSize = currentSize;
        progress.totalSize = totalSize;
        progress.fraction = fraction;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
