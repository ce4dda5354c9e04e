package com.lanriro.clearpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanriro.clearpro.util.SharepreUtil;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import clearpro.stub.StubServer;

/**
 * The host for the tests: a fresh stub server that the app's "clearpro.server" setting points at, a network that is up, and
 * the main looper run until the replies have arrived.
 */
public final class Host {
    private static StubServer server;

    private Host() {
    }

    /** Starts the stub server afresh from its seed, points the app at it and brings the network up. */
    public static StubServer server() throws Exception {
        if (server != null) {
            server.stop();
        }
        server = StubServer.start(0);
        System.setProperty("clearpro.server", server.url());
        Context app = RuntimeEnvironment.getApplication();
        // A device reports background data on; Robolectric reports it off until told.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);
        return server;
    }

    /** Stores the user's token and profile as a login does. */
    public static void login(String workId) {
        Context app = RuntimeEnvironment.getApplication();
        JsonObject user = server.user(workId);
        SharepreUtil.putStringValue(app, "token", server.token(workId));
        SharepreUtil.putStringValue(app, "username", user.get("name").getAsString());
        SharepreUtil.putStringValue(app, "certificates", workId);
        SharepreUtil.putStringValue(app, "problem", user.get("problem").getAsString());
        SharepreUtil.putStringValue(app, "admin", user.get("admin").getAsString());
    }

    /** Runs the main looper until done holds; replies come from other threads. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Waits until the screen shows the text. */
    public static void waitForText(Activity activity, String text) throws InterruptedException {
        waitFor(() -> text(activity.getWindow().getDecorView()).contains(text));
    }

    /** Every text the views under root show, one a line. */
    public static String text(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Clicks the first shown view whose text is exactly text. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        click(view);
    }

    /**
     * Clicks the view and runs the main looper. ButterKnife takes one click until a runnable posted to the clicked view
     * runs; a view that is not attached (a screen only created, a dialog closed by the click) never runs it, so its static
     * switch is set back first.
     */
    public static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
