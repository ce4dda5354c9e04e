/*
 * Drives the self-test through Robolectric from MainActivity's 考廉知会 tab to the instructions
 * screen, the question paper (Test_ShitiActivity, one ViewPager page per question), its answer
 * card (TestCardActivity) and the result screen (JiexiTestActivity). Nothing here starts a screen
 * by itself: next() builds each one from the intent the previous screen started. back() hands the
 * card's result to the paper, which the test pauses before the card opens and resumes afterwards,
 * in the order the system would use. The first test answers a six-question paper and checks the
 * score and the answers the stub server recorded; the second opens a stored result and reviews all
 * answers, then only the wrong ones.
 */
package com.lanriro.clearpro.model.shouye.zhizhi.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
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

/** The self-test from the 考廉知会 tab, its answer card, grading and review. */
@RunWith(RobolectricTestRunner.class)
public class SelfTestTest {

    /** Opens the screen that activity started, as the system would. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // The shadow returns the oldest start not yet read and removes it, so each call consumes
        // one start; if there was none, the intent is null and the next line fails the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // returned screen is shown and has already read that intent's extras.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The page the paper shows now. */
    static View page(Activity paper) {
        ViewPager pager = paper.findViewById(R.id.nsvp_shiti);
        return ((FragmentStatePagerAdapter) pager.getAdapter())
                .getItem(pager.getCurrentItem()).getView();
    }

    /** Waits for the paper's pages. */
    static ViewPager pages(Activity paper, int count) throws InterruptedException {
        ViewPager pager = paper.findViewById(R.id.nsvp_shiti);
        // The checks run left to right, so getCount is never called on a null adapter; count is 6
        // for a whole paper and 2 for the wrong-answers paper below.
        Host.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == count && page(paper) != null);
        return pager;
    }

    /** Taps the option of the current page that shows title. */
    static void choose(Activity paper, String title) {
        View view = Host.find(page(paper), title);
        // The title's text view may sit inside the tappable option row, so the loop climbs to the
        // first ancestor with a click listener and taps that.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        Host.click(view);
    }

    static void idle(Duration time) {
        // Moves the paused main looper's clock on by the given time and runs whatever falls due;
        // after a single-choice pick, 400 ms is enough for the paper to move to the next page.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Taps a card cell; the card closes and its result goes back to the paper. */
    static void jump(ActivityController<TestCardActivity> card, ActivityController<Test_ShitiActivity> paper, int cell) {
        Host.click(((ViewGroup) card.get().findViewById(R.id.gv_test_card)).getChildAt(cell));
        // A cell that leads to a page finishes the card; a cell that only toasts does not, so
        // jump() suits only the former.
        assertTrue(card.get().isFinishing());
        back(card, paper);
    }

    static void back(ActivityController<TestCardActivity> card, ActivityController<Test_ShitiActivity> paper) {
        // The shadow looks up the request code from the intent the paper started for result, and
        // next() built the card from that same intent, so the result reaches the paper's
        // onActivityResult.
        shadowOf(paper.get()).receiveResult(card.getIntent(), shadowOf(card.get()).getResultCode(),
                shadowOf(card.get()).getResultIntent());
        // Resume comes after the result, as on a device; every caller paused the paper before the
        // card opened.
        paper.resume();
    }

    /** Answered cells show the chosen icon, the others the empty one. */
    static int icon(TestCardActivity card, int cell) {
        View view = ((ViewGroup) card.findViewById(R.id.gv_test_card)).getChildAt(cell);
        // Compares by the resource id the drawable was created from, such as R.mipmap.daan_s or
        // daan_n.
        return shadowOf(((ImageView) view.findViewById(R.id.img_shiti)).getDrawable()).getCreatedFromResId();
    }

    /** The home tab on 考廉知会, logged in. */
    static MainActivity home() throws InterruptedException {
        Host.login("10001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.click(main.getWindow().getDecorView(), "考廉知会");
        Host.waitForText(main, "自我测试");
        return main;
    }

    @Test
    public void selfTestIsAnsweredGradedAndScored() throws Exception {
        StubServer server = Host.server();
        MainActivity main = home();
        // Logged out (as after logging out on the personal tab).
        SharepreUtil.putStringValue(main, "token", "");
        View self = main.findViewById(R.id.rl_kaoshi_self);
        Host.click(self);
        // With an empty token, the tap only shows a toast and starts no screen.
        assertTrue(ShadowToast.showedToast("请先登录"));
        assertNull(shadowOf(main).getNextStartedActivity());

        Host.login("10001");
        Host.click(self);
        Test_shuomingActivity shuoming = next(main, Test_shuomingActivity.class).get();
        View toggle = shuoming.findViewById(R.id.ll_test_shuoming_next);
        // Each tap flips the stored flag; both values are checked, and the test leaves it at "1".
        Host.click(toggle);
        assertEquals("0", SharepreUtil.getStringValue(shuoming, "zhizhi_klz_test", ""));
        Host.click(toggle);
        assertEquals("1", SharepreUtil.getStringValue(shuoming, "zhizhi_klz_test", ""));
        Host.click(shuoming.findViewById(R.id.btn_test_start));
        ActivityController<Test_ShitiActivity> paper = next(shuoming, Test_ShitiActivity.class);
        // Skipped from now on: the button opens the paper at once.
        Host.click(self);
        assertEquals(Test_ShitiActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Test_ShitiActivity shiti = paper.get();
        ViewPager pager = pages(shiti, 6);
        // Question 1 is single-choice: a pick moves the pager on by itself after a short delay,
        // here from 0 to 1.
        choose(shiti, "廉洁自律规范");
        idle(Duration.ofMillis(400));
        assertEquals(1, pager.getCurrentItem());
        choose(shiti, "私下收下");
        idle(Duration.ofMillis(400));
        Host.click(page(shiti).findViewById(R.id.btn_shiti_option_confirm));
        // Question 3 takes several answers and a confirm; confirming with none chosen shows a
        // toast and stays on page 2.
        assertTrue(ShadowToast.showedToast("请选择答案"));
        assertEquals(2, pager.getCurrentItem());
        choose(shiti, "公款吃喝");
        choose(shiti, "违规使用公车");
        choose(shiti, "违规发放津补贴");
        Host.click(page(shiti).findViewById(R.id.btn_shiti_option_confirm));
        // Question 4 is also confirmed, which moves the pager from 3 to 4; question 5 is left
        // unanswered.
        choose(shiti, "资金管理");
        Host.click(page(shiti).findViewById(R.id.btn_shiti_option_confirm));
        assertEquals(4, pager.getCurrentItem());

        // The card shows what is answered and jumps to the last question.
        Host.click(shiti.findViewById(R.id.rl_test_ka));
        paper.pause();
        ActivityController<TestCardActivity> card = next(shiti, TestCardActivity.class);
        // Cells are zero-based: cell 3 is question 4, answered, and cell 4 is question 5, not
        // answered.
        assertEquals(R.mipmap.daan_s, icon(card.get(), 3));
        assertEquals(R.mipmap.daan_n, icon(card.get(), 4));
        // Cell 5 opens question 6, so the paper's current item becomes 5.
        jump(card, paper, 5);
        assertEquals(5, pager.getCurrentItem());
        choose(shiti, "正确");
        idle(Duration.ofMillis(400));
        paper.pause();
        card = next(shiti, TestCardActivity.class);
        assertEquals(R.mipmap.daan_s, icon(card.get(), 5));

        Host.click(card.get().findViewById(R.id.btn_tsst_card));
        // The submit button asks in a dialog, and its 是 button confirms.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Host.text(dialog).contains("您确定要交卷？"));
        Host.click(dialog, "是");
        TestCardActivity sheet = card.get();
        // The card may finish only after more work runs on the looper, so the test waits for it
        // instead of asserting at once.
        Host.waitFor(sheet::isFinishing);
        back(card, paper);
        // Handing the card's result back is what makes the paper start the result screen.
        JiexiTestActivity result = next(shiti, JiexiTestActivity.class).get();
        String shown = Host.text(result.getWindow().getDecorView());
        assertTrue(shown, shown.contains("廉政知识自测\n3/6"));
        // Right: 1, 3 and 6; wrong: 2 and 4; 5 unanswered.
        assertEquals("{\"11\":\"111\",\"12\":\"121\",\"13\":\"131,132,134\",\"14\":\"141\",\"15\":\"\",\"16\":\"161\"}",
                server.order(new JSONObject(result.getIntent().getStringExtra("datas")).getString("order_id"))
                        .get("answers").toString());
    }

    @Test
    public void reviewShowsTheAnalysisAndTheCardOpensTheWrongAnswersPages() throws Exception {
        // 10001's self-test, as the exam records open it: questions 2 and 4 wrong.
        JsonObject order = Host.server().order("1");
        Host.login("10001");
        JSONObject datas = new JSONObject();
        // The five fields are copied as strings into the datas JSON extra, the same extra the
        // first test read its order id from.
        for (String key : new String[] {"order_id", "title", "correct_num", "all_num", "error_num"}) {
            datas.put(key, order.get(key).getAsString());
        }
        Intent intent = new Intent().putExtra("datas", datas.toString());
        JiexiTestActivity result = Robolectric.buildActivity(JiexiTestActivity.class, intent).setup().get();
        // The score is 4/6 here, as two of the six answers are wrong.
        assertTrue(Host.text(result.getWindow().getDecorView()).contains("廉政知识自测\n4/6"));

        Host.click(result.findViewById(R.id.btn_test_jiexi_all));
        Test_ShitiActivity all = next(result, Test_ShitiActivity.class).get();
        ViewPager pager = pages(all, 6);
        assertTrue(Host.text(page(all)).contains("【正确答案】A；您的答案A\n【解析】领导干部应带头遵守廉洁自律规范。"));
        // Index 3 is question 4, answered A,B where A,B,C was right; index 4 is question 5.
        pager.setCurrentItem(3);
        assertTrue(Host.text(page(all)).contains("【正确答案】A,B,C；您的答案A,B"));
        pager.setCurrentItem(4);
        assertTrue(Host.text(page(all)).contains("【正确答案】错；您的答案错"));

        Host.click(result.findViewById(R.id.btn_test_jiexi_wrong));
        ActivityController<Test_ShitiActivity> wrong = next(result, Test_ShitiActivity.class);
        // Only the two wrong questions become pages.
        pages(wrong.get(), 2);
        Host.click(wrong.get().findViewById(R.id.rl_test_ka));
        wrong.pause();
        ActivityController<TestCardActivity> card = next(wrong.get(), TestCardActivity.class);
        // The card still lists all six questions; cell 1, question 2, has the wrong-answer icon.
        assertEquals(R.mipmap.daan_wrong, icon(card.get(), 1));
        // Tapping cell 0, a right answer, only shows a toast and leaves the card open.
        Host.click(((ViewGroup) card.get().findViewById(R.id.gv_test_card)).getChildAt(0));
        assertEquals("这题答对了", ShadowToast.getTextOfLatestToast());
        // Cell 3, question 4, opens its page even though the wrong-answers paper has only two
        // pages.
        jump(card, wrong, 3);
        assertTrue(Host.text(page(wrong.get())).contains("廉洁风险防控的重点环节包括？"));
        Host.click(wrong.get().findViewById(R.id.rl_test_ka));
        wrong.pause();
        jump(next(wrong.get(), TestCardActivity.class), wrong, 1);
        assertTrue(Host.text(page(wrong.get())).contains("收到他人赠送的礼金，正确的做法是？"));
    }
}
