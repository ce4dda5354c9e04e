/*
 * Walks the password reset for user 10001 from end to end. The forgotten-password link on the
 * login screen leads to the account step, and then to the question screen, which must show all
 * three of that user's questions. One wrong answer must be refused while the screen stays open.
 * Correcting it resets the password and closes the screen. A fresh login with the new password
 * must then start the main screen, which shows the reset reached the server.
 */
package com.lanriro.clearpro.model.personal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.lanriro.clearpro.Host;
import com.lanriro.clearpro.R;
import com.lanriro.clearpro.model.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The forgotten password, from the login screen through the questions to a login with the new password. */
@RunWith(RobolectricTestRunner.class)
public class FindPwdActivityTest {

    @Test
    public void rightAnswersSetTheNewPasswordAndWrongOnesAreRefused() throws Exception {
        Host.server();
        LoginappActivity login = Host.open(new Intent(RuntimeEnvironment.getApplication(), LoginappActivity.class)
                .putExtra("style", "0"));
        Host.click(login.findViewById(R.id.tv_wangjimima));
        FindPwdActivity find = Host.next(login, FindPwdActivity.class);
        Host.type(find, R.id.edt_gzzh, "10001");
        Host.click(find.findViewById(R.id.btn_gzzh));

        ForgetPwdActivity forget = Host.next(find, ForgetPwdActivity.class);
        String shown = Host.text(forget.getWindow().getDecorView());
        assertTrue(shown, shown.contains("您的出生地是？") && shown.contains("您最喜欢的颜色是？")
                && shown.contains("您小学班主任的姓名是？"));
        Host.type(forget, R.id.edt_daan0_fg, "北京");
        Host.type(forget, R.id.edt_daan1_fg, "蓝色");
        Host.type(forget, R.id.edt_daan2_fg, "李老师");
        Host.type(forget, R.id.edt_fgpwd_new, "abc123");
        Host.type(forget, R.id.edt_fgpwd_new_s, "abc123");
        Host.click(forget.findViewById(R.id.btn_forgetpwd));
        Host.waitToast("密保答案错误");
        assertFalse(forget.isFinishing());

        // Only the third answer changes here; the first two answers and both password fields keep
        // what was typed above.
        Host.type(forget, R.id.edt_daan2_fg, "王老师");
        Host.click(forget.findViewById(R.id.btn_forgetpwd));
        Host.waitToast("密码重置成功");
        assertTrue(forget.isFinishing());

        login = Host.open(new Intent(RuntimeEnvironment.getApplication(), LoginappActivity.class)
                .putExtra("style", "0"));
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        Host.type(login, R.id.edt_login_username, "10001");
        Host.type(login, R.id.edt_login_pwd, "abc123");
        Host.click(login.findViewById(R.id.btn_login));
        Host.started(login, MainActivity.class);
    }
}
