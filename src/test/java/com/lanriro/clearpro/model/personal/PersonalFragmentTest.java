/*
 * Robolectric tests that drive MainActivity's personal tab against the stub server and check what
 * it shows and which screen each row starts. open logs a user in, or leaves the app logged out
 * when the id is null. It then builds MainActivity, waits for its start-up replies and taps the
 * tab's bottom button. open sets the controller, main and server fields that shown, opens and
 * reported read, so every test calls it first. Beyond the rows, one test rebuilds MainActivity in
 * the same process. Another follows the screen time that is stored in shared preferences and
 * reported to the server.
 */
package com.lanriro.clearpro.model.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanriro.clearpro.Host;
import com.lanriro.clearpro.R;
import com.lanriro.clearpro.model.MainActivity;
import com.lanriro.clearpro.model.NowLianZhengActivity;
import com.lanriro.clearpro.model.listandinfo.Web_s_Activity;
import com.lanriro.clearpro.util.SharepreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import clearpro.stub.StubServer;

/** The personal tab, the fourth page of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    /**
     * Kept so a test can pause, resume or destroy the same MainActivity instance that open built.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private StubServer server;

    /** Opens MainActivity as the login leaves it (token, profile, avatar) and, once the tab has its replies, the tab. */
    private void open(String workId) throws Exception {
        // Kept in a field so reported can read back the user record the app has written to.
        server = Host.server();
        // With a null id nothing is stored, so the tab starts with no token and no avatar; the
        // logged-out test depends on this.
        if (workId != null) {
            Host.login(workId);
            // The avatar is copied from the stub's own record for this user, so the stored value
            // matches the server's.
            SharepreUtil.putStringValue(RuntimeEnvironment.getApplication(), "member_avatar",
                    server.user(workId).get("avatar").getAsString());
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The new-version badge becoming visible marks that MainActivity's start-up requests have
        // been answered, and the tab is tapped only after that.
        Host.waitFor(() -> main.findViewById(R.id.img_hasnewversion).getVisibility() == View.VISIBLE);
        // rl_main_3 is the bottom button that switches MainActivity to the personal tab.
        Host.click(main.findViewById(R.id.rl_main_3));
    }

    private String shown(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only what its own
     * tap started; if the tap starts nothing, next is null and the test fails there. A null style
     * asserts that the intent carries no "style" extra.
     */
    private void opens(int row, Class<?> screen, String style) {
        Host.click(main.findViewById(row));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(style, next.getStringExtra("style"));
    }

    @Test
    public void showsTheUserAndEachRowOpensItsScreen() throws Exception {
        open("10001");
        // The study count reaching 12 shows the user refresh has been drawn, and the name and
        // other counts are read only after that.
        Host.waitFor(() -> "12".equals(shown(R.id.tv_xuexi)));
        assertEquals("张明", shown(R.id.tv_person_username));
        assertEquals("1", shown(R.id.tv_peixun));
        assertEquals("2", shown(R.id.tv_kaoshi));
        // User 10001 has an unread-message badge and no manager rows; the admin test checks the
        // reverse for 20001.
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_hasnewmsg).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_person_manager).getVisibility());
        // The avatar loads asynchronously, so the test waits for its drawable before tapping it.
        Host.waitFor(() -> ((ImageView) main.findViewById(R.id.crimg_icon)).getDrawable() != null);
        // The same Web_s_Activity serves several rows, which differ only in the "style" extra ("1"
        // here, "2" to "4" for the manager rows).
        opens(R.id.rl_person_xuexi, Web_s_Activity.class, "1");
        opens(R.id.rl_person_peixunjilu, PeixunJiluActivity.class, null);
        opens(R.id.rl_person_kaoshijilu, TestListActivity.class, null);
        opens(R.id.crimg_icon, PersonalMsgActivity.class, null);
        opens(R.id.rl_person_jibenmsg, PersonalMsgActivity.class, null);
        opens(R.id.rl_person_msg, MsgActivity.class, null);
        opens(R.id.rl_person_shoucang, ShouCangActivity.class, null);
        opens(R.id.rl_person_fankui, FankuiActivity.class, null);
        opens(R.id.rl_person_lianzheng, NowLianZhengActivity.class, null);
        opens(R.id.tv_person_huanfu, SkinActivity.class, null);
        opens(R.id.rl_person_about, WebActivity.class, "0");
    }

    /**
     * MainActivity made again in the same process (a skin change's restart): the user refresh of its personal tab reaches
     * the old tab's receiver, whose fragment has no context any more.
     */
    @Test
    public void aRestartedMainRefreshesTheUserPastTheOldTab() throws Exception {
        open("10001");
        Host.waitFor(() -> "12".equals(shown(R.id.tv_xuexi)));
        // The first MainActivity is fully destroyed, but its tab's receiver is still the one the
        // comment above refers to.
        controller.pause().stop().destroy();
        main = Host.main();
        // Registered after the old tab's receiver, so it hears the broadcast once that one has.
        boolean[] refreshed = {false};
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshed[0] = true;
            }
        }, new IntentFilter("com.refrush.time"));
        // Tapping the new activity's tab starts the user refresh that sends the "com.refrush.time"
        // broadcast.
        Host.click(main.findViewById(R.id.rl_main_3));
        Host.waitFor(() -> refreshed[0]);
    }

    /** Seconds that the server has been sent as 10001's running time. */
    private String reported() {
        // Reads the "time" field the app last sent for 10001.
        return server.user("10001").get("time").getAsString();
    }

    /**
     * The time spent on screens is sent when the tab shows again, and counted afresh once the user refresh that follows has
     * succeeded.
     */
    @Test
    public void theTimeOnScreensIsReportedAndThenCountedAfresh() throws Exception {
        open("10001");
        Host.later(500);
        // Pausing MainActivity and then building MsgActivity mimics the user leaving the tab for
        // another screen.
        controller.pause();
        ActivityController<MsgActivity> msg = Robolectric.buildActivity(MsgActivity.class).setup();
        Host.later(60_000);
        msg.pause();
        // MsgActivity's pause has stored the accumulated running time in seconds, which must cover
        // at least the 60-second wait.
        String counted = SharepreUtil.getStringValue(main, "app_running_time", "");
        assertTrue(counted, Integer.parseInt(counted) >= 60);
        // Showing the tab again sends the stored time, and the wait below checks the server
        // received that exact value.
        controller.resume();
        Host.later(500);
        Host.waitFor(() -> counted.equals(reported()));
        // is_clear_time turns true only once the user refresh after the report succeeds, and
        // counting restarts from then.
        Host.waitFor(() -> SharepreUtil.getBooleanValue(main, "is_clear_time", false));
        Host.later(30_000);
        controller.pause();
        // The stored count is 31, not counted plus 31, which shows it restarted from zero after
        // is_clear_time was set.
        assertEquals("31", SharepreUtil.getStringValue(main, "app_running_time", ""));
        controller.resume();
        Host.later(500);
        // The server's value is the first report plus the second; for example, a counted value of
        // 60 gives 60 + 31 = 91.
        Host.waitFor(() -> String.valueOf(Integer.parseInt(counted) + 31).equals(reported()));
    }

    @Test
    public void anAdminSeesTheManagerRows() throws Exception {
        // 20001 is an admin; its study count is 30, and that value is the sign its refresh has
        // been drawn.
        open("20001");
        Host.waitFor(() -> "30".equals(shown(R.id.tv_xuexi)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_person_manager).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.img_hasnewmsg).getVisibility());
        opens(R.id.rl_person_kaoshixitong, Web_s_Activity.class, "2");
        opens(R.id.rl_person_huoyueshu, Web_s_Activity.class, "3");
        opens(R.id.rl_person_anzhuangqingkuang, Web_s_Activity.class, "4");
    }

    @Test
    public void loggedOutTheUsersRowsOpenTheLogin() throws Exception {
        open(null);
        assertEquals("点击头像登录", shown(R.id.tv_person_username));
        assertEquals(View.GONE, main.findViewById(R.id.btn_exit).getVisibility());
        for (int row : new int[] {R.id.crimg_icon, R.id.rl_person_jibenmsg, R.id.rl_person_msg, R.id.rl_person_shoucang,
                R.id.rl_person_fankui, R.id.rl_person_lianzheng}) {
            // Each row that needs a user sends a logged-out user to LoginappActivity with style
            // "1".
            opens(row, LoginappActivity.class, "1");
        }
        // The exam records row opens its list even without a login.
        opens(R.id.rl_person_kaoshijilu, TestListActivity.class, null);
    }
}
