package com.lanriro.clearpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.lanriro.clearpro.config.AsynHttpUtil;
import com.lanriro.clearpro.model.MainActivity;
import com.lanriro.clearpro.util.SharepreUtil;
import com.loopj.android.http.AsyncHttpClient;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import clearpro.stub.StubServer;

/**
 * The host for the tests: a fresh stub server that the app's "clearpro.server" setting points at, a network that is up, and
 * the main looper run until the replies have arrived; and the steps the tests share on screens, lists and toasts.
 */
public final class Host {
    private static StubServer server;
    private static AtomicInteger running;

    private Host() {
    }

    /** Starts the stub server afresh from its seed, points the app at it and brings the network up. */
    public static StubServer server() throws Exception {
        if (server != null) {
            server.stop();
        }
        // Each test is a new app: a reply to the last test's request must not reach this test's screens through the one
        // listener slot of the app's shared HTTP helper.
        Field client = AsynHttpUtil.class.getDeclaredField("client");
        client.setAccessible(true);
        if (client.get(null) != null) {
            ((AsyncHttpClient) client.get(null)).cancelAllRequests(true);
        }
        Field instance = AsynHttpUtil.class.getDeclaredField("asynHttpUtil");
        instance.setAccessible(true);
        instance.set(null, null);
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

    /** Posts a form (name, value, ...) to the stub server, as a client would, to seed data; returns its reply. */
    public static JSONObject post(StubServer server, String path, String... form) throws Exception {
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
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (!reply.contains("\"status\":\"1\"")) {
            throw new AssertionError(path + " refused");
        }
        return new JSONObject(reply);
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

    /** From now on the app's requests run on a pool that counts them, so that settle() knows when all are answered. */
    public static void countRequests() throws Exception {
        Field client = AsynHttpUtil.class.getDeclaredField("client");
        client.setAccessible(true);
        AsynHttpUtil.getInstance();
        AtomicInteger count = running = new AtomicInteger();
        ((AsyncHttpClient) client.get(null)).setThreadPool(new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                new SynchronousQueue<>()) {
            @Override
            public void execute(Runnable request) {
                count.incrementAndGet();
                super.execute(request);
            }

            @Override
            protected void afterExecute(Runnable request, Throwable thrown) {
                count.decrementAndGet();
            }
        });
    }

    /** Runs the main looper until every request counted since countRequests() is answered and its reply handled. */
    public static void settle() throws InterruptedException {
        waitFor(() -> running.get() == 0);
        // The library hands a JSON body to a thread of its own (Thread-N) to parse, which posts the result to the main looper.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().matches("Thread-\\d+")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen shows the text. */
    public static void waitForText(Activity activity, String text) throws InterruptedException {
        waitFor(() -> text(activity.getWindow().getDecorView()).contains(text));
    }

    /** Lets the code's delayed runnables due within ms run. */
    public static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Whether the screen has shown this toast (other tabs' replies may toast after it). */
    public static boolean toasted(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.showedToast(text);
    }

    /** Waits until the latest toast is this text. */
    public static void waitToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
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

    /** The first shown view whose text is exactly text, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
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

    /** Types the text into the activity's field. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The shown row of the list that shows text. */
    public static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Scrolls the list or grid to its last row and lets it come to rest there, as a fling to the end does. */
    public static void scrollToEnd(View list) {
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(((RecyclerView) list).getAdapter().getItemCount() - 1);
        } else {
            AbsListView view = (AbsListView) list;
            view.setSelection(view.getCount() - 1);
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 480, 800);
            shadowOf(view).getOnScrollListener().onScrollStateChanged(view, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pull on the refresh layout, as the user's swipe gives it. */
    public static void pull(View layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** MainActivity as the splash opens it, past the personal tab's taking of AsynHttpUtil's one listener slot (10, 400 ms). */
    public static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        later(500);
        return main;
    }

    /** The view of the activity's fragment of this class, wherever it is nested. */
    public static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        return fragment(activity.getSupportFragmentManager(), type).getView();
    }

    private static Fragment fragment(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment f : manager.getFragments()) {
            Fragment found = type.isInstance(f) ? f : fragment(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the screen the intent names, as the system does when the code starts it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the screen that the activity opens next and takes its intent off the queue. */
    public static Intent next(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the screen that from opens next and returns its intent, checking the class. */
    public static Intent started(Activity from, Class<?> type) throws InterruptedException {
        Intent intent = next(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen that from opens next, with the intent from gave it, checking the class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        return open(started(from, type));
    }
}
