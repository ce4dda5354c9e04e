package com.lanriro.clearpro.model.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanriro.clearpro.Host;
import com.lanriro.clearpro.R;
import com.lanriro.clearpro.model.MainActivity;
import com.lanriro.clearpro.util.SharepreUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A1: logging in against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LoginappActivityTest {
    private LoginappActivity activity;

    @Before
    public void open() throws Exception {
        Host.server();
        activity = Robolectric.buildActivity(LoginappActivity.class,
                new Intent().putExtra("style", "0")).setup().get();
    }

    private void login(String workId, String password) {
        ((EditText) activity.findViewById(R.id.edt_login_username)).setText(workId);
        ((EditText) activity.findViewById(R.id.edt_login_pwd)).setText(password);
        Host.click(activity.findViewById(R.id.btn_login));
    }

    @Test
    public void rightPasswordStoresTheProfileAndOpensMain() throws Exception {
        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        login("10001", "123456");
        Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("张明", SharepreUtil.getStringValue(activity, "username", ""));
        assertNotEquals("", SharepreUtil.getStringValue(activity, "token", ""));
    }

    @Test
    public void wrongPasswordShowsTheServersMsg() throws Exception {
        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        login("10001", "654321");
        Host.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SharepreUtil.getStringValue(activity, "token", ""));
    }

    @Test
    public void emptyFieldsAndUncheckedAgreementAreRefused() {
        login("", "");
        assertEquals("请输入账号及密码", ShadowToast.getTextOfLatestToast());
        login("10001", "123456");
        assertEquals("请同意《隐私政策》后登录", ShadowToast.getTextOfLatestToast());
    }
}
