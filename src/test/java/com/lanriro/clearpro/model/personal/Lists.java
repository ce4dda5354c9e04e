package com.lanriro.clearpro.model.personal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lanriro.clearpro.Host;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import clearpro.stub.StubServer;

/** Helpers for the personal tab's tests: the list gestures, the next screen, and data seeded through the server's own API. */
public final class Lists {
    private Lists() {
    }

    /** Scrolls to the last row and lets the list come to rest there, as a fling to the bottom does. */
    static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown row that shows text. */
    static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.text(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Waits for the screen that the activity opens next. */
    public static Intent next(Activity activity) throws InterruptedException {
        Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Posts a form (name, value, ...) to the stub server, as a client would, to seed data. */
    public static void post(StubServer server, String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (!new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":\"1\"")) {
            throw new AssertionError(path + " refused");
        }
    }
}
