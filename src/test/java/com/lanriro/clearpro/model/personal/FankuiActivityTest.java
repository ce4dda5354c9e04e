/*
 * Drives the feedback screen as logged-in user 10001. A blank entry must be refused with a toast.
 * A padded text must then be sent, close the screen and reach the server trimmed, as that user's
 * first feedback entry.
 */
package com.lanriro.clearpro.model.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanriro.clearpro.Host;
import com.lanriro.clearpro.R;

import clearpro.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Feedback. */
@RunWith(RobolectricTestRunner.class)
public class FankuiActivityTest {

    @Test
    public void emptyTextIsRefusedAndATextIsSent() throws Exception {
        StubServer server = Host.server();
        Host.login("10001");
        FankuiActivity fankui = Host.open(new Intent(RuntimeEnvironment.getApplication(), FankuiActivity.class));
        // The later check reads feedback entry 0, so this whitespace-only attempt must never reach
        // the server.
        Host.type(fankui, R.id.edt_fankui, "   ");
        Host.click(fankui.findViewById(R.id.btn_fankui));
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());

        Host.type(fankui, R.id.edt_fankui, " 希望增加夜间模式的字号设置 ");
        Host.click(fankui.findViewById(R.id.btn_fankui));
        Host.waitToast("反馈成功");
        assertTrue(fankui.isFinishing());
        // The leading and trailing spaces typed above must be gone from the stored content.
        assertEquals("希望增加夜间模式的字号设置",
                server.user("10001").getAsJsonArray("feedback").get(0).getAsJsonObject().get("content").getAsString());
    }
}
