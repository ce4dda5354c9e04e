/*
 * Follows user 10002, who has no security questions, from login through question setup to a
 * password change. The second question spinner loads asynchronously. It is first set to duplicate
 * another question, then to a distinct one, so the duplicate and missing-answer refusals are both
 * checked before any answers reach the server. The password change must store the new password,
 * close the screen and, after a short delay, start the entry screen.
 */
package com.lanriro.clearpro.model.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.lanriro.clearpro.Host;
import com.lanriro.clearpro.R;
import com.lanriro.clearpro.model.EnterActivity;

import java.time.Duration;

import clearpro.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A user without security questions logs in, sets three of them, then a new password, and the app restarts. */
@RunWith(RobolectricTestRunner.class)
public class MiBaoActivityTest {

    @Test
    public void firstLoginSetsTheQuestionsThenThePassword() throws Exception {
        StubServer server = Host.server();
        LoginappActivity login = Host.open(new Intent(RuntimeEnvironment.getApplication(), LoginappActivity.class)
                .putExtra("style", "0"));
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        Host.type(login, R.id.edt_login_username, "10002");
        Host.type(login, R.id.edt_login_pwd, "123456");
        Host.click(login.findViewById(R.id.btn_login));

        MiBaoActivity mibao = Host.next(login, MiBaoActivity.class);
        Spinner second = mibao.findViewById(R.id.spin_wenti1);
        Host.waitFor(() -> second.getAdapter() != null);
        assertEquals(6, second.getAdapter().getCount());
        // Index 0 repeats a question already chosen, so the submit below must be refused as a
        // duplicate.
        second.setSelection(0);
        // The idle lets the spinner's posted selection callback run before the submit reads the
        // selection.
        shadowOf(Looper.getMainLooper()).idle();
        Host.type(mibao, R.id.edt_daan0, "上海");
        Host.type(mibao, R.id.edt_daan1, "小白");
        Host.click(mibao.findViewById(R.id.btn_mibao));
        assertEquals("问题不能重复", ShadowToast.getTextOfLatestToast());
        second.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        Host.click(mibao.findViewById(R.id.btn_mibao));
        assertEquals("请填写答案", ShadowToast.getTextOfLatestToast());
        Host.type(mibao, R.id.edt_daan2, "红色");
        Host.click(mibao.findViewById(R.id.btn_mibao));

        ChangePwdActivity change = Host.next(mibao, ChangePwdActivity.class);
        JsonObject user = server.user("10002");
        // The answers are keyed by question id in the order they were entered, and the user's
        // problem flag still reads "0" at this point.
        assertEquals("{\"1\":\"上海\",\"4\":\"小白\",\"3\":\"红色\"}", user.get("answers").toString());
        assertEquals("0", user.get("problem").getAsString());
        Host.type(change, R.id.edt_pwd_yuan, "123456");
        Host.type(change, R.id.edt_pwd_new, "newpass");
        Host.type(change, R.id.edt_pwd_new_s, "newpass");
        Host.click(change.findViewById(R.id.btn_changepwd));
        Host.waitToast("修改成功");
        assertEquals("newpass", server.user("10002").get("password").getAsString());
        assertTrue(change.isFinishing());
        // 400 ms of main-looper time lets the delayed start of the entry screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Host.started(change, EnterActivity.class);
    }
}
