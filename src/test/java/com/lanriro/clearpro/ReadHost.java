package com.lanriro.clearpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanriro.clearpro.model.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Helpers for the reading screens: MainActivity's pages, pull to refresh, scrolling to the end, the code's timers. */
public final class ReadHost {
    private ReadHost() {
    }

    /** MainActivity as the splash opens it, past the personal tab's taking of AsynHttpUtil's one listener slot (10, 400 ms). */
    public static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        later(500);
        return main;
    }

    /** The view of the activity's fragment of this class, wherever it is nested. */
    public static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        return find(activity.getSupportFragmentManager(), type).getView();
    }

    private static Fragment find(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment f : manager.getFragments()) {
            Fragment found = type.isInstance(f) ? f : find(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A pull on the refresh layout, as the user's swipe gives it. */
    public static void pull(View layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Scrolls the list or grid to its last row and lets it come to rest there, as a fling to the end does. */
    public static void scrollToEnd(View list) throws Exception {
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(((RecyclerView) list).getAdapter().getItemCount() - 1);
        } else {
            AbsListView view = (AbsListView) list;
            view.setSelection(view.getCount() - 1);
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 480, 800);
            Field listener = AbsListView.class.getDeclaredField("mOnScrollListener");
            listener.setAccessible(true);
            ((AbsListView.OnScrollListener) listener.get(view)).onScrollStateChanged(view,
                    AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        }
        shadowOf(Looper.getMainLooper()).idle();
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

    /** The shown view whose text is exactly text, or null. */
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

    /** Opens the screen the intent names, as the system does when the code starts it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** A form POST to the stub server, for data the app caches from an earlier screen. */
    public static JSONObject post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** The next activity the screen started (null when none), taken off the queue. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
