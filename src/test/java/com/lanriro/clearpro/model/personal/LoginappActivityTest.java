/*
 * Exercises the login screen against the server, opened fresh in style "0" before each test. The
 * login helper fills both fields and taps the button but leaves the agreement box to each test.
 * The tests cover a good login, a wrong password, the local refusals, a user without security
 * questions, the password eye, guest entry and the policy link.
 */
package com.lanriro.clearpro.model.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanriro.clearpro.Host;
import com.lanriro.clearpro.R;
import com.lanriro.clearpro.model.MainActivity;
import com.lanriro.clearpro.model.WebViewActivity;
import com.lanriro.clearpro.util.SharepreUtil;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Logging in against the stub server, as a guest, and the policy link. */
@RunWith(RobolectricTestRunner.class)
public class LoginappActivityTest {
    private LoginappActivity activity;

    @Before
    public void open() throws Exception {
        Host.server();
        activity = Robolectric.buildActivity(LoginappActivity.class,
                new Intent().putExtra("style", "0")).setup().get();
    }

    /**
     * Sets the text directly instead of using Host.type, then taps login; ticking the agreement is
     * left to the caller.
     */
    private void login(String workId, String password) {
        ((EditText) activity.findViewById(R.id.edt_login_username)).setText(workId);
        ((EditText) activity.findViewById(R.id.edt_login_pwd)).setText(password);
        Host.click(activity.findViewById(R.id.btn_login));
    }

    @Test
    public void rightPasswordStoresTheProfileAndOpensMain() throws Exception {
        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        login("10001", "123456");
        // The login reply arrives asynchronously, so the test waits for the next screen to be
        // started before consuming it.
        Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("张明", SharepreUtil.getStringValue(activity, "username", ""));
        // Any non-empty token passes, since its value comes from the server.
        assertNotEquals("", SharepreUtil.getStringValue(activity, "token", ""));
    }

    @Test
    public void wrongPasswordShowsTheServersMsg() throws Exception {
        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        login("10001", "654321");
        // The toast text comes from the server's reply, and after the failure the saved token must
        // still be empty.
        Host.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SharepreUtil.getStringValue(activity, "token", ""));
    }

    @Test
    public void emptyFieldsAndUncheckedAgreementAreRefused() {
        // Empty fields are refused even with the box unticked, so that check comes first. Once
        // both fields are filled, the agreement refusal shows instead.
        login("", "");
        assertEquals("请输入账号及密码", ShadowToast.getTextOfLatestToast());
        login("10001", "123456");
        assertEquals("请同意《隐私政策》后登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userWithoutQuestionsGoesOnToMiBaoWithTheToken() throws Exception {
        // Style "1" must show the back arrow. User 10002 has no security questions, so this login
        // leads to question setup, not the main screen.
        activity = Robolectric.buildActivity(LoginappActivity.class, new Intent().putExtra("style", "1")).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar_lift_back).getVisibility());
        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        login("10002", "123456");
        Intent next = Host.started(activity, MiBaoActivity.class);
        // The token travels only in the extras: the saved token stays empty and the login screen
        // closes.
        assertEquals("0", next.getStringExtra("from"));
        assertNotEquals("", next.getStringExtra("token"));
        assertEquals("", SharepreUtil.getStringValue(activity, "token", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eyeIconShowsAndHidesThePassword() {
        EditText pwd = activity.findViewById(R.id.edt_login_pwd);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        Host.click(activity.findViewById(R.id.img_isCanSeePwd));
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        Host.click(activity.findViewById(R.id.img_isCanSeePwd));
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void guestOpensMain() throws Exception {
        Host.click(activity.getWindow().getDecorView(), "随便看看");
        assertEquals("以访客身份进入", ShadowToast.getTextOfLatestToast());
        // The main screen starts after a short delay, and 40 ms of main-looper time must be enough
        // for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        Host.started(activity, MainActivity.class);
    }

    @Test
    public void policyLinkOpensThePolicyInTheWebView() throws Exception {
        Host.click(activity.findViewById(R.id.tv_agree_content));
        WebViewActivity web = Host.next(activity, WebViewActivity.class);
        // The web view must have loaded the policy page and must show the policy title.
        assertEquals("https://www.app.example/private.htm",
                shadowOf((WebView) web.findViewById(R.id.wb_news_info)).getLastLoadedUrl());
        assertTrue(Host.text(web.getWindow().getDecorView()).contains("隐私政策"));
    }
}
