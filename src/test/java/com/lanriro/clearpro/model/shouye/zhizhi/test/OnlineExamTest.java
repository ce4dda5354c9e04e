/*
 * Robolectric tests for the timed exam paper Test_ShitiActivity, built on the helpers of
 * SelfTestTest (home, next, pages, choose, idle, back). The tests follow the paper from the 考廉知会
 * button or a direct start, through the countdown, pausing and the answer card, to submission and
 * JiexiTestActivity. After submission they check the order the stub server stored. Style "1" is
 * the online exam and "0" the self-test. The refusal test checks that an unknown token closes only
 * the online paper and that a refused submission keeps the card open.
 */
package com.lanriro.clearpro.model.shouye.zhizhi.test;

import static com.lanriro.clearpro.model.shouye.zhizhi.test.SelfTestTest.choose;
import static com.lanriro.clearpro.model.shouye.zhizhi.test.SelfTestTest.home;
import static com.lanriro.clearpro.model.shouye.zhizhi.test.SelfTestTest.idle;
import static com.lanriro.clearpro.model.shouye.zhizhi.test.SelfTestTest.next;
import static com.lanriro.clearpro.model.shouye.zhizhi.test.SelfTestTest.pages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanriro.clearpro.Host;
import com.lanriro.clearpro.R;
import com.lanriro.clearpro.model.MainActivity;
import com.lanriro.clearpro.util.SharepreUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import clearpro.stub.StubServer;

/** The timed online exam from the 考廉知会 tab. */
@RunWith(RobolectricTestRunner.class)
public class OnlineExamTest {

    /**
     * Gathers all text in the result window, such as the paper title and the "1/6" position.
     */
    private static String text(JiexiTestActivity result) {
        return Host.text(result.getWindow().getDecorView());
    }

    /** Lets the countdown run count ticks (one a second). */
    private static void seconds(int count) {
        for (int i = 0; i < count; i++) {
            // The clock is advanced one second per step; for example, ten steps move it from 29:59
            // to 29:49.
            idle(Duration.ofSeconds(1));
        }
    }

    @Test
    public void onlineExamCountsDownPausesAndIsSubmittedThroughTheCard() throws Exception {
        StubServer server = Host.server();
        MainActivity main = home();
        View online = main.findViewById(R.id.rl_kaoshi_online);
        // The server refuses a request without a login, and its msg is shown.
        SharepreUtil.putStringValue(main, "token", "");
        Host.click(online);
        Host.waitFor(() -> ShadowToast.showedToast("请先登录"));
        // After a refusal no paper is started.
        assertNull(shadowOf(main).getNextStartedActivity());

        Host.login("10001");
        Host.click(online);
        // peekNextStartedActivity only looks, leaving the intent for next to take.
        Host.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        ActivityController<Test_ShitiActivity> paper = next(main, Test_ShitiActivity.class);
        Test_ShitiActivity shiti = paper.get();
        // The paper has six question pages, and the test waits for all of them.
        pages(shiti, 6);
        TextView clock = shiti.findViewById(R.id.toolbar_lift_set);
        // The 30-minute clock already reads 29:59 when the pages are ready.
        assertEquals("29:59", clock.getText().toString());
        seconds(10);
        assertEquals("29:49", clock.getText().toString());
        Host.click(shiti.findViewById(R.id.rl_test_paul));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // While the pause dialog is open the clock does not move, even over a whole minute.
        idle(Duration.ofMinutes(1));
        assertEquals("29:49", clock.getText().toString());
        Host.click(dialog, "继续");
        // Continuing ticks once at once: 29:49 becomes 29:48.
        assertEquals("29:48", clock.getText().toString());

        choose(shiti, "罚款");
        // The short idle lets the choice settle before the card is opened.
        idle(Duration.ofMillis(400));
        Host.click(shiti.findViewById(R.id.rl_test_ka));
        // The paper is paused as it would be when the card covers it, which stores the chosen
        // answer.
        paper.pause();
        ActivityController<TestCardActivity> card = next(shiti, TestCardActivity.class);
        Host.click(card.get().findViewById(R.id.btn_tsst_card));
        // Submitting asks for confirmation, and "是" confirms it.
        Host.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        TestCardActivity sheet = card.get();
        Host.waitFor(sheet::isFinishing);
        // Returns from the closed card to the paper, which then starts the result screen.
        SelfTestTest.back(card, paper);
        String datas = next(shiti, JiexiTestActivity.class).get().getIntent().getStringExtra("datas");
        JSONObject order = new JSONObject(server.order(new JSONObject(datas).getString("order_id")).toString());
        // Twelve seconds have run: 30:00 minus 29:48.
        assertEquals("12", order.getString("time"));   // the paused minute is not counted
        // Answers are keyed by question id, 21 to 26; only the first was answered, and the rest
        // are sent empty.
        assertEquals("{\"21\":\"212\",\"22\":\"\",\"23\":\"\",\"24\":\"\",\"25\":\"\",\"26\":\"\"}",
                order.getJSONObject("answers").toString());

        // Taken: the button opens the result.
        Host.click(online);
        Host.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Once the exam is taken, the same button opens the result showing the paper title at
        // question 1 of 6.
        assertTrue(text(next(main, JiexiTestActivity.class).get()).contains("年度廉政知识在线考试\n1/6"));
    }

    @Test
    public void timeOutSubmitsThePaperByItself() throws Exception {
        StubServer server = Host.server();
        Host.login("10001");
        ActivityController<Test_ShitiActivity> paper = Robolectric.buildActivity(Test_ShitiActivity.class,
                new Intent().putExtra("style", "1")).setup();
        pages(paper.get(), 6);
        // Chosen but never stored by a pause: the time-out has the pages store their answers.
        choose(paper.get(), "罚款");
        // 30 minutes; the host runs each tick a little late, so it goes on by the minute until the time is up.
        for (int minute = 0; minute < 35 && ShadowToast.shownToastCount() == 0; minute++) {
            // The loop stops at the first toast, so it runs no further than needed and gives up
            // after 35 minutes.
            idle(Duration.ofMinutes(1));
        }
        // On time-out the paper shows this toast and submits by itself.
        assertEquals("考试时间到", ShadowToast.getTextOfLatestToast());
        Host.waitFor(() -> shadowOf(paper.get()).peekNextStartedActivity() != null);
        JiexiTestActivity result = next(paper.get(), JiexiTestActivity.class).get();
        // After the time-out submission the paper closes itself and the result screen opens.
        assertTrue(paper.get().isFinishing());
        assertTrue(text(result).contains("年度廉政知识在线考试\n1/6"));
        String orderId = new JSONObject(result.getIntent().getStringExtra("datas")).getString("order_id");
        // The full 30 minutes are recorded: 30 × 60 = 1800 seconds.
        assertEquals("1800", server.order(orderId).get("time").getAsString());
        // The choice made but never stored by a pause is still in the submitted answers.
        assertEquals("212", server.order(orderId).getAsJsonObject("answers").get("21").getAsString());
    }

    @Test
    public void refusalsShowTheServersMsg() throws Exception {
        Host.server();
        // A token the server does not know: the self-test paper shows the msg, the online one also closes.
        ActivityController<Test_ShitiActivity> self = Robolectric.buildActivity(Test_ShitiActivity.class,
                new Intent().putExtra("style", "0")).setup();
        // The self-test paper shows the refusal as a single toast.
        Host.waitFor(() -> ShadowToast.shownToastCount() == 1);
        Test_ShitiActivity online = Robolectric.buildActivity(Test_ShitiActivity.class,
                new Intent().putExtra("style", "1")).setup().get();
        // The online paper's refusal is the second toast.
        Host.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The online paper finishes shortly after its toast, so the looper is idled 200 ms before
        // the check.
        idle(Duration.ofMillis(200));
        assertTrue(online.isFinishing());
        // The self-test paper stays open after the same refusal.
        assertFalse(self.get().isFinishing());

        // A refused submission keeps the card open.
        Host.login("10001");
        ActivityController<Test_ShitiActivity> paper = Robolectric.buildActivity(Test_ShitiActivity.class,
                new Intent().putExtra("style", "0")).setup();
        pages(paper.get(), 6);
        Host.click(paper.get().findViewById(R.id.rl_test_ka));
        paper.pause();
        TestCardActivity card = next(paper.get(), TestCardActivity.class).get();
        // The token is replaced only after the card has opened, so only the submission is refused.
        SharepreUtil.putStringValue(card, "token", "expired");
        Host.click(card.findViewById(R.id.btn_tsst_card));
        Host.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        // The third toast is the submission's refusal.
        Host.waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The card stays open after the refused submission.
        assertFalse(card.isFinishing());
    }
}
