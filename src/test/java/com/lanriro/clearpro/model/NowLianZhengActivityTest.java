/*
 * Checks the integrity-archive screen's figures for user 20001 after a lesson read and an online
 * exam have been posted straight to the stub. It also checks that a token the server rejects leads
 * to the server's message as a toast. shown reports "-" for any view that is not visible, so
 * hidden and visible figures can be compared in one joined string.
 */
package com.lanriro.clearpro.model;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.lanriro.clearpro.Host;
import com.lanriro.clearpro.R;
import com.lanriro.clearpro.util.SharepreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import clearpro.stub.StubServer;

/** The integrity archive of 20001 (5000 minutes of study, 60 today) after a lesson and an online exam. */
@RunWith(RobolectricTestRunner.class)
public class NowLianZhengActivityTest {
    private NowLianZhengActivity activity;

    private String shown(int id) {
        TextView view = activity.findViewById(id);
        // A hidden view maps to "-", so an expected string such as "- 1 0" checks visibility and
        // values together.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-";
    }

    @Test
    public void showsTheStudyTrainingAndExamFigures() throws Exception {
        StubServer server = Host.server();
        Host.login("20001");
        String token = SharepreUtil.getStringValue(RuntimeEnvironment.getApplication(), "token", "");
        // Fields follow the path as name/value pairs; trainId 1 ties this read to a training
        // course.
        Host.post(server, "/article/detail", "token", token, "id", "281", "trainId", "1");   // a 40-minute lesson
        // The question map goes from question ids to chosen option ids, with several ids
        // comma-separated where more than one option is picked; the time field is 600.
        Host.post(server, "/order/add", "token", token, "tp_id", "2", "time", "600", "question",
                "{\"21\":\"212\",\"22\":\"223\",\"23\":\"231,232,234\",\"24\":\"241,242\",\"25\":\"252\",\"26\":\"261\"}");
        activity = Robolectric.buildActivity(NowLianZhengActivity.class).setup().get();
        // tv_7 is the figure the test waits on, and the others are read once it shows 100%.
        Host.waitFor(() -> shown(R.id.tv_7).equals("100%"));
        assertEquals("3 11 20 3 11 20", String.join(" ", shown(R.id.tv_1), shown(R.id.tv_13), shown(R.id.tv_15),
                shown(R.id.tv_3), shown(R.id.tv_32), shown(R.id.tv_34)));
        assertEquals("- 1 0", String.join(" ", shown(R.id.tv_2), shown(R.id.tv_22), shown(R.id.tv_24)));
        assertEquals("0 - - 40", String.join(" ", shown(R.id.tv_4), shown(R.id.tv_5), shown(R.id.tv_52), shown(R.id.tv_54)));
        assertEquals("1", shown(R.id.tv_6));
    }

    @Test
    public void aRejectedTokenShowsTheServersMsg() throws Exception {
        Host.server();
        // There is no login here, so only this token is stored; the stub rejects it and replies
        // with 请先登录, which the screen toasts.
        SharepreUtil.putStringValue(RuntimeEnvironment.getApplication(), "token", "expired");
        activity = Robolectric.buildActivity(NowLianZhengActivity.class).setup().get();
        Host.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
