/*
 * Checks where the splash screen routes once its start-up requests are answered by a fresh stub
 * server. With no token, login opens with style "0" and the home, tinglian and peixun replies are
 * cached in preferences. A token with problem "0" opens MainActivity, and with "1" opens
 * MiBaoActivity with from "0". A token the server rejects is cleared and login opens. Because a
 * plain launch stops at the privacy dialog, route() makes the splash's requests by hand.
 */
package com.lanriro.clearpro.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.lanriro.clearpro.Host;
import com.lanriro.clearpro.config.AsynHttpUtil;
import com.lanriro.clearpro.model.personal.LoginappActivity;
import com.lanriro.clearpro.model.personal.MiBaoActivity;
import com.lanriro.clearpro.util.SharepreUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The splash's replies and routing, begun behind the signature check. */
@RunWith(RobolectricTestRunner.class)
public class EnterActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void server() throws Exception {
        Host.server();
    }

    /**
     * Opens the splash with the privacy dialog pending, then makes the requests initNetData makes after init(), with
     * the 2 s mark passed (isoutTime), so the last reply routes. A rejected token is cleared before the others reply.
     */
    private Intent route(String token, String problem, boolean rejected) throws Exception {
        // The activity stays on the pending privacy dialog, so it has made none of its own
        // requests yet.
        EnterActivity activity = Robolectric.buildActivity(EnterActivity.class).setup().get();
        SharepreUtil.putStringValue(activity, "token", token);
        SharepreUtil.putStringValue(activity, "problem", problem);
        Field outTime = EnterActivity.class.getDeclaredField("isoutTime");
        outTime.setAccessible(true);
        outTime.setBoolean(activity, true);
        // Counting must begin before the first request below, or settle() would not see those
        // requests.
        Host.countRequests();
        AsynHttpUtil http = AsynHttpUtil.getInstance();
        // Replies go to the one callback registered here, so the activity is set before any
        // request is sent.
        http.setIoAuthCallBack(activity);
        http.getDevice_id(activity);
        http.checkToken(activity);
        // Waiting for the cleared token lets the rejection land before the remaining replies, so
        // the screen is chosen with no token.
        if (rejected) {
            Host.waitFor(() -> SharepreUtil.getStringValue(activity, "token", "x").isEmpty());
        }
        http.get_Msgofshouye(activity);
        http.get_TinglianMsg(activity, "1");
        http.get_PeixunMsg(activity, "1");
        Intent next = Host.next(activity);
        // The splash closes as it routes, and a reply that comes later opens nothing more.
        assertTrue(activity.isFinishing());
        // One more request after routing shows that a late reply opens nothing. settle() waits
        // until it and every earlier reply are handled.
        http.get_PeixunMsg(activity, "1");
        Host.settle();
        assertNull(shadowOf(activity).peekNextStartedActivity());
        return next;
    }

    @Test
    public void noTokenCachesTheRepliesAndOpensLogin() throws Exception {
        Intent next = route("", "", false);
        assertEquals(LoginappActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("style"));
        assertTrue(new JSONObject(SharepreUtil.getStringValue(app, "shou_tuijian", "")).getJSONObject("datas").has("banner"));
        assertTrue(new JSONArray(SharepreUtil.getStringValue(app, "tinglian", "")).length() > 0);
        assertTrue(SharepreUtil.getStringValue(app, "peixun", "").contains("2024年度廉政教育培训"));
    }

    @Test
    public void tokenAndProblemChooseTheScreen() throws Exception {
        // Stores worker 10001's seeded token, which is then routed twice with only the problem
        // value changed.
        Host.login("10001");
        String token = SharepreUtil.getStringValue(app, "token", "");
        assertEquals(MainActivity.class.getName(), route(token, "0", false).getComponent().getClassName());
        Intent mibao = route(token, "1", false);
        assertEquals(MiBaoActivity.class.getName(), mibao.getComponent().getClassName());
        assertEquals("0", mibao.getStringExtra("from"));
    }

    @Test
    public void aTokenTheServerRejectsIsClearedAndLoginOpens() throws Exception {
        // The stub server is expected to reject bad-token, so route() waits for the token to be
        // cleared before the other replies.
        assertEquals(LoginappActivity.class.getName(), route("bad-token", "0", true).getComponent().getClassName());
        assertEquals("", SharepreUtil.getStringValue(app, "token", "x"));
    }
}
