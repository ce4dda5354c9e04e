/*
 * Drives the training-course screen for course 1 as user 10001 against the stub. open keeps the
 * ActivityController so reload can pause and resume the same instance, which makes the screen
 * fetch its plan again. open then waits for the exam row's 未考试, the sign that the plan is in.
 * lesson taps an entry in one day's morning, afternoon or evening list and returns whatever
 * activity that started. read counts the lessons the server has marked read for course 1. The
 * tests check that lessons unlock in order, and that the exam row waits for every lesson, then
 * opens the test and, once the test is taken, its result.
 */
package com.lanriro.clearpro.model.peixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;
import com.lanriro.clearpro.Host;
import com.lanriro.clearpro.R;
import com.lanriro.clearpro.config.AsynHttpUtil;
import com.lanriro.clearpro.model.listandinfo.NewsInfoActivity;
import com.lanriro.clearpro.model.shouye.zhizhi.test.JiexiTestActivity;
import com.lanriro.clearpro.model.shouye.zhizhi.test.Test_ShitiActivity;
import com.lanriro.clearpro.util.SharepreUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import clearpro.stub.StubServer;

/** A training course's day plan, its lessons in order and its exam row. */
@RunWith(RobolectricTestRunner.class)
public class PeixunListActivityNewTest {
    private StubServer server;
    /**
     * Kept so the same activity instance can be paused and resumed.
     */
    private ActivityController<PeixunListActivityNew> controller;
    private PeixunListActivityNew a;

    @Before
    public void open() throws Exception {
        server = Host.server();
        Host.login("10001");
        controller = Robolectric.buildActivity(PeixunListActivityNew.class,
                new Intent().putExtra("id", "1").putExtra("title", "2024年度廉政教育培训")).setup();
        a = controller.get();
        Host.waitForText(a, "未考试");
    }

    /** Taps a lesson: the day's row, its morning/afternoon/evening list, the lesson's place in it. */
    private Intent lesson(int day, int part, int position) {
        // Each day is a child row of the outer list and holds its own inner list per part, picked
        // by the part's view id.
        ListView list = ((ListView) a.findViewById(R.id.lv_peixun)).getChildAt(day).findViewById(part);
        list.performItemClick(list.getChildAt(position), position, position);
        // Idling lets the tap's effect, a started activity or a dialog, happen before the test
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the tap only showed a dialog.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Lessons of the course read (the server counts a lesson read when its page loads with the training id). */
    private int read() {
        JsonObject read = server.user("10001").getAsJsonObject("read");
        // 0 until a lesson of course 1 is read, since the server has no array for "1" before then.
        return read.has("1") ? read.getAsJsonArray("1").size() : 0;
    }

    private void reload(String text) throws Exception {
        // Pausing and resuming makes the screen reload; the caller passes text that only the
        // reloaded data shows.
        controller.pause().resume();
        Host.waitForText(a, text);
    }

    @Test
    public void dayPlanOpensEachLessonOnlyAfterThePreviousOne() throws Exception {
        String page = Host.text(a.getWindow().getDecorView());
        assertTrue(page, page.contains("第1天") && page.contains("第1课:廉政形势与任务\n40分钟\n未开始")
                && page.contains("第2天") && page.contains("晚上\n第3课:观看警示教育片"));
        // The second lesson is locked: no activity starts and a dialog shows 请先学完上一课.
        assertNull(lesson(0, R.id.shangwuList, 1));
        assertTrue(Host.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先学完上一课"));
        Intent first = lesson(0, R.id.shangwuList, 0);
        assertEquals("281", first.getStringExtra("id"));
        assertEquals("1", first.getStringExtra("peixunId"));
        // Building NewsInfoActivity from the lesson's intent loads the article with peixunId 1,
        // which the server counts as a read.
        Robolectric.buildActivity(NewsInfoActivity.class, first).setup();
        Host.waitFor(() -> read() == 1);
        reload("上午 第2节");
        ProgressBar day1 = ((ListView) a.findViewById(R.id.lv_peixun)).getChildAt(0).findViewById(R.id.pb_yuedu);
        // Day 1's progress bar now shows 33 for the one lesson read.
        assertEquals(33, day1.getProgress());
        // With the first lesson read, the second one opens the article.
        assertEquals(NewsInfoActivity.class.getName(), lesson(0, R.id.shangwuList, 1).getComponent().getClassName());
    }

    @Test
    public void examRowWaitsForTheLessonsThenOpensTheTestOrItsResult() throws Exception {
        Host.click(a.findViewById(R.id.ll_kaoshi));
        // Before the lessons are done, the exam row only toasts.
        assertEquals("请完成所有课程后再进行考试！", ShadowToast.getTextOfLatestToast());
        for (String id : new String[]{"281", "282", "283", "284", "285", "286"}) {
            // Loading each of the six lesson details with training id "1" marks them read on the
            // server without opening any screen.
            AsynHttpUtil.getInstance().get_news_detail(a, id, "1", new JsonHttpResponseHandler());
        }
        Host.waitFor(() -> read() == 6);
        // The resume makes the screen fetch the plan again with all six lessons read.
        controller.pause().resume();
        // The reload first empties the list, then shows every day finished.
        Host.waitFor(() -> Host.text(a.getWindow().getDecorView()).contains("已完成")
                && !Host.text(a.getWindow().getDecorView()).contains("未开始"));
        Host.click(a.findViewById(R.id.ll_kaoshi));
        Host.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent test = shadowOf(a).getNextStartedActivity();
        assertEquals(Test_ShitiActivity.class.getName(), test.getComponent().getClassName());
        // The test screen gets style "4" and exam id "3".
        assertEquals("4", test.getStringExtra("style"));
        assertEquals("3", test.getStringExtra("id"));
        // Once the exam is taken (and failed), the row says so and opens the result.
        AsynHttpUtil.getInstance().submittest_online(a, SharepreUtil.getStringValue(a, "token", ""), "60", "3", "{}");
        Host.waitFor(() -> server.order("2") != null);
        reload("未通过考试");
        Host.click(a.findViewById(R.id.ll_kaoshi));
        Host.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(JiexiTestActivity.class.getName(), result.getComponent().getClassName());
        // The result screen gets the order as JSON in the datas extra.
        assertTrue(result.getStringExtra("datas").contains("\"order_id\":\"2\""));
    }
}
