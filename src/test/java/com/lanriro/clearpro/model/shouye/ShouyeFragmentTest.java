package com.lanriro.clearpro.model.shouye;

import static com.lanriro.clearpro.Host.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.model.MainActivity;
import com.lanriro.clearpro.model.shouye.minggui.Shou_mingguiFragment;
import com.lanriro.clearpro.model.shouye.tuijian.Shou_tuijianFragment;
import com.lanriro.clearpro.util.SharepreUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home tab's pages against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ShouyeFragmentTest {
    private MainActivity main;

    @Before
    public void serve() throws Exception {
        server();
        login("10001");
        main = main();
    }

    /** Taps a category tab of a category host (the tab's row takes the tap). */
    private void tab(View host, String name) {
        click((View) find(host, name).getParent());
    }

    @Test
    public void recommendedShowsTheCachedHomeReplyAndRefreshReloadsIt() throws Exception {
        View page = page(main, Shou_tuijianFragment.class);
        assertFalse(text(page).contains("廉课讲堂"));   // nothing cached yet
        pull(page.findViewById(R.id.swiperefresh_shou_tuijian));
        waitFor(() -> text(page).contains("廉课讲堂：权力观的第一课"));
        assertTrue(SharepreUtil.getStringValue(main, "shou_tuijian", "").contains("清廉书画作品评选"));

        // A new start draws the cached reply at once.
        MainActivity second = main();
        View again = page(second, Shou_tuijianFragment.class);
        String text = text(again);
        assertTrue(text, text.contains("明纪·竞技场\n更多\n清廉书画作品评选\n廉洁微视频展评\n廉课讲堂\n"));
        assertTrue(text, text.contains("首善视频\n微视频：一封家书\n微视频：初心\n"));
        // Banner: the three banner articles with a copy at each end; it turns by itself and a tap opens the article.
        ViewPager banner = (ViewPager) ((ViewGroup) again.findViewById(R.id.cl_shou_tuijian)).getChildAt(0);
        assertEquals(5, banner.getAdapter().getCount());
        int shown = banner.getCurrentItem();
        later(4000);
        assertEquals(shown + 1, banner.getCurrentItem());
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 9, 9, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 9, 9, 0));
        String[] ids = {"131", "101", "201", "131", "101"};
        assertEquals(ids[shown + 1], next(second).getStringExtra("id"));
    }

    @Test
    public void categoryHostsLoadTheirCategoriesAndShowTheTappedOnesList() throws Exception {
        View xueyuan = page(main, Shou_mingguiFragment.class);
        // The first category (学法手记) shows its own list from /1/5/6.
        waitFor(() -> text(xueyuan).contains("学法手记：依法履职的边界"));
        assertTrue(text(xueyuan).startsWith("学法手记\n深学细悟\n微廉课站\n经典诵读\n四讲四进\n先进典型\n"));
        tab(xueyuan, "经典诵读");
        waitFor(() -> text(xueyuan).contains("经典诵读：《爱莲说》"));
        assertFalse(text(xueyuan).contains("学法手记："));

        View jingpin = page(main, Shou_JingPinZhanBoFragment.class);
        waitFor(() -> text(jingpin).contains("家风家书：父亲的叮嘱"));
        tab(jingpin, "首善视频");
        waitFor(() -> text(jingpin).contains("微视频：清风徐来"));
        assertFalse(text(jingpin).contains("家风家书："));
    }

    @Test
    public void pagedListLoadsMorePagesThenSaysNoMore() throws Exception {
        ListView list = page(main, AnLiJingXinFragment.class).findViewById(R.id.lv_news);
        waitFor(() -> list.getCount() == 10);
        scrollToEnd(list);
        waitFor(() -> list.getCount() == 12);
        later(800);
        scrollToEnd(list);
        assertTrue(toasted("没有更多数据了"));
        assertEquals(12, list.getCount());
    }

    @Test
    public void sectionPagesShowTheirSections() throws Exception {
        View xueyuan = page(main, Shou_mingguiFragment.class);
        waitFor(() -> find(xueyuan, "深学细悟") != null);
        tab(xueyuan, "深学细悟");
        waitFor(() -> text(xueyuan).contains("要闻一览"));
        assertTrue(text(xueyuan).contains("学习思考\n更多\n学习思考：以案促改的三点体会\n"));
        tab(xueyuan, "四讲四进");
        // Grouped: each group's title, then its articles.
        waitFor(() -> text(xueyuan).contains("廉课讲堂\n廉课讲堂：权力观的第一课\n"));
        assertTrue(text(xueyuan).contains("党校\n纪法学堂\n"));
        tab(xueyuan, "微廉课站");
        waitFor(() -> text(xueyuan).contains("微廉课：守住第一道防线\n微廉课：小节不小\n微廉课：用权为民"));

        View kaolian = page(main, KaoLianZhiHuiFragment.class);
        waitFor(() -> text(kaolian).contains("考廉知会\n考廉知会：礼金礼品知识点\n收受礼金礼品的认定与处理。"));
    }

    private interface Step {
        void on(MainActivity main) throws Exception;
    }

    /** Opens the main screen and leaves it (Back out of the app) while the request the step made is still unanswered. */
    private void leaveDuring(Step step) throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        later(500);
        settle();
        step.on(screen.get());
        screen.pause().stop().destroy();
        settle();
    }

    @Test
    public void repliesThatComeAfterTheUserLeftAreDropped() throws Exception {
        countRequests();
        // A refresh answered through the shared listener slot.
        leaveDuring(m -> pull(page(m, Shou_tuijianFragment.class).findViewById(R.id.swiperefresh_shou_tuijian)));
        // The online exam's status check, answered to the page's own handler.
        leaveDuring(m -> {
            View kaolian = page(m, KaoLianZhiHuiFragment.class);
            waitFor(() -> kaolian.findViewById(R.id.rl_kaoshi_online) != null);
            settle();
            kaolian.findViewById(R.id.rl_kaoshi_online).performClick();
        });
    }
}
