/*
 * Exercises the app's push receiver through the stub PushManager, which broadcasts bind results
 * and clicked notifications on the main looper, so each delivery is followed by idling that
 * looper. Whether the app counts as running is set by faking ActivityManager's task list. With a
 * task, a click opens its screen at once according to jump_type (1 an article, 2 a test that needs
 * a login, 3 a training course, 0 nothing). Without one, it starts EnterActivity and leaves
 * has_push set for the first screen built to act on.
 */
package com.lanriro.clearpro.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.baidu.android.pushservice.PushManager;
import com.lanriro.clearpro.Host;
import com.lanriro.clearpro.model.EnterActivity;
import com.lanriro.clearpro.model.MainActivity;
import com.lanriro.clearpro.model.listandinfo.NewsInfoActivity;
import com.lanriro.clearpro.model.peixun.PeixunListActivityNew;
import com.lanriro.clearpro.model.personal.LoginappActivity;
import com.lanriro.clearpro.model.push.Push2TestActivity;
import com.lanriro.clearpro.util.SharepreUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Push, from the Baidu bind and a clicked notification to the screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void authorise() {
        // The stub drops every delivery while its static flag is false, so each test sets it true
        // before anything is pushed.
        PushManager.setAuthorizedState(true);
    }

    /** The app has a running task (AppUtils.isAppRunning reads the running tasks). */
    private void running() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, MainActivity.class);
        // A single task based on MainActivity; the third test skips this, so there the app counts
        // as not running.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    private Intent push(String json) {
        PushManager.deliverNotificationClicked(app, "通知", "内容", json);
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the receiver started nothing, which the tests assert for refused
        // pushes and for jump_type 0.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void bindStoresTheDeviceIdAndAClickOpensTheArticle() {
        PushManager.startWork(app, 0, "api-key");
        shadowOf(Looper.getMainLooper()).idle();
        // Each id the stub sends is a UUID without its four dashes, 36 − 4 = 32 characters, so the
        // length shows that a bound id was stored.
        assertEquals(32, SharepreUtil.getStringValue(app, "device_id", "").length());
        running();
        Intent next = push("{\"jump_type\":\"1\",\"jump_id\":\"101\"}");
        assertEquals(NewsInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("id"));
        assertTrue(SharepreUtil.getStringValue(app, "push_json", "").contains("101"));
        // The default passed is true, so this passes only if the receiver stored false after
        // opening the screen itself.
        assertFalse(SharepreUtil.getBooleanValue(app, "has_push", true));
    }

    @Test
    public void testNeedsALoginAndTrainingOpensTheCourse() {
        running();
        assertNull(push("{\"jump_type\":\"2\",\"jump_id\":\"2\"}"));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Any non-empty token counts as logged in here.
        SharepreUtil.putStringValue(app, "token", "t");
        Intent test = push("{\"jump_type\":\"2\",\"jump_id\":\"2\"}");
        assertEquals(Push2TestActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("2", test.getStringExtra("jump_id"));
        Intent course = push("{\"jump_type\":\"3\",\"jump_id\":\"1\",\"title\":\"培训\"}");
        assertEquals(PeixunListActivityNew.class.getName(), course.getComponent().getClassName());
        assertEquals("1", course.getStringExtra("id"));
        assertEquals("培训", course.getStringExtra("title"));
        assertNull(push("{\"jump_type\":\"0\"}"));
    }

    @Test
    public void whenNotRunningTheLauncherOpensAndTheFirstScreenActsOnThePush() throws Exception {
        Intent launcher = push("{\"jump_type\":\"3\",\"jump_id\":\"1\",\"title\":\"培训\"}");
        assertEquals(EnterActivity.class.getName(), launcher.getComponent().getClassName());
        // The default passed is false, so the flag must really have been stored.
        assertTrue(SharepreUtil.getBooleanValue(app, "has_push", false));
        Host.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Building MainActivity acts on the pending push, starting the training list and clearing
        // the flag.
        assertEquals(PeixunListActivityNew.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SharepreUtil.getBooleanValue(app, "has_push", true));
        // Logged out, login acts on a test push with the same refusal.
        push("{\"jump_type\":\"2\",\"jump_id\":\"2\"}");
        // Clears earlier toasts so that the toast checked below can only come from the login
        // screen.
        ShadowToast.reset();
        LoginappActivity login = Robolectric.buildActivity(LoginappActivity.class,
                new Intent().putExtra("style", "0")).setup().get();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(SharepreUtil.getBooleanValue(app, "has_push", true));
    }
}
