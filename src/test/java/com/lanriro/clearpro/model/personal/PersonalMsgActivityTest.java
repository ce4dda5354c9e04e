/*
 * Robolectric tests for the profile screen and the screens it opens: name, phone and sex edits,
 * the password change, and the password check that leads to the security questions. Before each
 * test, 10001 is logged in and PersonalMsgActivity is built, then the test waits for the phone
 * number to be drawn. edit runs one edit screen from tap to close and then cycles the profile so
 * it shows the saved value. Results are checked on screen, in toasts, in the stub server's user
 * record and in shared preferences.
 */
package com.lanriro.clearpro.model.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.lanriro.clearpro.Host;
import com.lanriro.clearpro.R;
import com.lanriro.clearpro.model.EnterActivity;
import com.lanriro.clearpro.util.SharepreUtil;

import java.time.Duration;
import java.util.function.Consumer;

import clearpro.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The profile, its edit screens, the password change and the check before the security questions. */
@RunWith(RobolectricTestRunner.class)
public class PersonalMsgActivityTest {
    private StubServer server;
    private ActivityController<PersonalMsgActivity> profile;

    @Before
    public void open() throws Exception {
        server = Host.server();
        Host.login("10001");
        // The phone number appearing marks that the profile has loaded the user; every test starts
        // from that point.
        profile = Robolectric.buildActivity(PersonalMsgActivity.class).setup();
        Host.waitForText(profile.get(), "13800000001");
    }

    /** Opens the row's screen, acts on it, waits until it closes and comes back to the profile. */
    private <T extends Activity> void edit(int row, Class<T> type, Consumer<T> action) throws Exception {
        // Host.next returns the screen that this tap started, as the given type, so the action
        // works on the real edit activity.
        Host.click(profile.get().findViewById(row));
        T screen = Host.next(profile.get(), type);
        action.accept(screen);
        // Each edit screen closes itself after a successful save, and the toast below is read only
        // after that.
        Host.waitFor(screen::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The following waitForText calls expect the profile to show the saved value once it is
        // paused and resumed.
        profile.pause().resume();
    }

    @Test
    public void showsTheUserAndSavesNamePhoneAndSex() throws Exception {
        // Collects every text in the profile's window, so one check covers name, id, department
        // and sex.
        String shown = Host.text(profile.get().getWindow().getDecorView());
        assertTrue(shown, shown.contains("张明") && shown.contains("10001") && shown.contains("办公室")
                && shown.contains("男"));
        edit(R.id.rl_personal_name, ChangeNameActivity.class, name -> {
            // The name screen opens prefilled with the current name.
            assertEquals("张明", ((EditText) name.findViewById(R.id.edt_changename)).getText().toString());
            Host.type(name, R.id.edt_changename, "张小明");
            Host.click(name.findViewById(R.id.btn_changename));
        });
        Host.waitForText(profile.get(), "张小明");
        edit(R.id.rl_personal_phonenumber, ChangePhoneActivity.class, phone -> {
            Host.type(phone, R.id.edt_changephone, "13911112222");
            Host.click(phone.findViewById(R.id.btn_changephone));
        });
        Host.waitForText(profile.get(), "13911112222");
        // Tapping the option saves at once; the sex screen has no separate button.
        edit(R.id.rl_personal_xingbie, ChangeSexActivity.class, sex -> Host.click(sex.findViewById(R.id.tv_sex_woman)));
        Host.waitForText(profile.get(), "女");
    }

    @Test
    public void passwordChangeChecksBothPasswordsThenClearsAndRestarts() throws Exception {
        Host.click(profile.get().findViewById(R.id.rl_personal_changepwd));
        ChangePwdActivity change = Host.next(profile.get(), ChangePwdActivity.class);
        Host.type(change, R.id.edt_pwd_yuan, "111111");
        Host.type(change, R.id.edt_pwd_new, "654321");
        Host.type(change, R.id.edt_pwd_new_s, "654320");
        Host.click(change.findViewById(R.id.btn_changepwd));
        // The mismatch is reported at once, without waiting, so it is checked before any request
        // is sent.
        assertEquals("再次确认密码失败", ShadowToast.getTextOfLatestToast());
        Host.type(change, R.id.edt_pwd_new_s, "654321");
        Host.click(change.findViewById(R.id.btn_changepwd));
        // The new passwords now match, so the request reaches the server, which rejects the wrong
        // old password.
        Host.waitToast("原密码错误");

        Host.type(change, R.id.edt_pwd_yuan, "123456");
        Host.click(change.findViewById(R.id.btn_changepwd));
        Host.waitToast("修改成功");
        assertEquals("654321", server.user("10001").get("password").getAsString());
        // A successful change clears the stored token, and both the change screen and the profile
        // finish.
        assertEquals("", SharepreUtil.getStringValue(change, "token", ""));
        assertTrue(change.isFinishing() && profile.get().isFinishing());
        // EnterActivity is started after a delay, so the main looper is idled 400 ms before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Host.started(change, EnterActivity.class);
    }

    @Test
    public void passwordCheckOpensTheUsersSecurityQuestions() throws Exception {
        Host.click(profile.get().findViewById(R.id.rl_personal_mibao));
        PWDyanzhengActivity check = Host.next(profile.get(), PWDyanzhengActivity.class);
        // A wrong password ("12345") only shows a toast and keeps the check screen open.
        Host.type(check, R.id.edt_pwd, "12345");
        Host.click(check.findViewById(R.id.btn_confirm));
        Host.waitToast("密码错误");
        Host.type(check, R.id.edt_pwd, "123456");
        Host.click(check.findViewById(R.id.btn_confirm));

        MiBaoActivity mibao = Host.next(check, MiBaoActivity.class);
        // The questions screen loads the user's stored answers; "王老师" is one of them, and the
        // second spinner is set to that answer's question.
        Host.waitForText(mibao, "王老师");
        assertEquals("您小学班主任的姓名是？", ((Spinner) mibao.findViewById(R.id.spin_wenti2)).getSelectedItem());
        Host.type(mibao, R.id.edt_daan1, "绿色");
        Host.click(mibao.findViewById(R.id.btn_mibao));
        Host.waitFor(mibao::isFinishing);
        // The answer typed in the first field is stored on the server under key "3" of the user's
        // answers.
        assertEquals("绿色", server.user("10001").getAsJsonObject("answers").get("3").getAsString());
        // Saving the answers finishes the screen and starts nothing else.
        assertNull(shadowOf(mibao).getNextStartedActivity());
    }
}
