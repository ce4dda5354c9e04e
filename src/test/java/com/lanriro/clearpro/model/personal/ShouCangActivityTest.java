/*
 * Robolectric tests for the favourites list against the stub server. The tests cover paging
 * through 10001's eleven favourites, opening one, the empty panel for 10002 and a token the server
 * rejects.
 */
package com.lanriro.clearpro.model.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lanriro.clearpro.Host;
import com.lanriro.clearpro.R;
import com.lanriro.clearpro.model.listandinfo.NewsInfoActivity;
import com.lanriro.clearpro.util.SharepreUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The favourites (11 for 10001, none for 10002). */
@RunWith(RobolectricTestRunner.class)
public class ShouCangActivityTest {
    @Before
    public void server() throws Exception {
        Host.server();
    }

    @Test
    public void pagesToTheEndAndOpensTheArticle() throws Exception {
        Host.login("10001");
        ShouCangActivity activity = Robolectric.buildActivity(ShouCangActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_shoucang);
        // The first page holds 10 of the 11 favourites.
        Host.waitFor(() -> list.getCount() == 10);
        Host.click(Host.row(list, "先进典型：扎根基层的好干部"));   // the newest favourite first
        Intent next = Host.next(activity);
        assertEquals(NewsInfoActivity.class.getName(), next.getComponent().getClassName());
        // The article's id is passed to NewsInfoActivity as the "id" extra.
        assertEquals("161", next.getStringExtra("id"));
        Host.scrollToEnd(list);
        // Scrolling to the end loads the second page, which holds the one remaining favourite.
        Host.waitFor(() -> list.getCount() == 11);
        Host.scrollToEnd(list);
        // A further scroll finds no more pages and only shows a toast.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.text(list).contains("违规收受礼金被处分案例剖析"));
    }

    @Test
    public void noFavouritesShowsTheEmptyPanel() throws Exception {
        Host.login("10002");
        ShouCangActivity activity = Robolectric.buildActivity(ShouCangActivity.class).setup().get();
        Host.waitForText(activity, "收藏为空");
        assertTrue(Host.text(activity.findViewById(R.id.ll_empty)).contains("您没有收藏记录"));
        // For an empty result the retry button stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_re).getVisibility());
    }

    @Test
    public void aRejectedTokenShowsTheServersMsg() throws Exception {
        // The server does not know "expired", and its refusal message is shown as a toast.
        SharepreUtil.putStringValue(RuntimeEnvironment.getApplication(), "token", "expired");
        Robolectric.buildActivity(ShouCangActivity.class).setup();
        Host.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
