/*
 * Tests the message list of user 10001, whose twelve messages fill a first page of ten and a
 * second page of two. Setup builds the screen through a controller, kept so one test can destroy
 * it while work is pending, and waits for the first page. The tests cover paging and
 * pull-to-refresh, closing with delayed hides still due, a failed reload, the confirm before a
 * delete, and where a tapped message leads according to its kind.
 */
package com.lanriro.clearpro.model.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanriro.clearpro.Host;
import com.lanriro.clearpro.R;
import com.lanriro.clearpro.model.listandinfo.NewsInfoActivity;
import com.lanriro.clearpro.model.peixun.PeixunListActivityNew;
import com.lanriro.clearpro.model.shouye.zhizhi.test.JiexiTestActivity;
import com.lanriro.clearpro.model.shouye.zhizhi.test.Test_ShitiActivity;
import com.lanriro.clearpro.util.SharepreUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import clearpro.stub.StubServer;

/** The messages of 10001 (12, two pages). */
@RunWith(RobolectricTestRunner.class)
public class MsgActivityTest {
    private StubServer server;
    private ActivityController<MsgActivity> controller;
    private MsgActivity activity;
    private ListView list;

    @Before
    public void open() throws Exception {
        server = Host.server();
        Host.login("10001");
        controller = Robolectric.buildActivity(MsgActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.lv_msg);
        Host.waitFor(() -> list.getCount() == 10);
    }

    @Test
    public void pagesToTheEndAndRefreshes() throws Exception {
        assertTrue(Host.text(list).contains("您有新的培训课程，请按时完成学习。"));
        // The first scroll to the end loads page 2. The second finds no more and shows a toast
        // instead of loading.
        Host.scrollToEnd(list);
        Host.waitFor(() -> list.getCount() == 12);
        Host.scrollToEnd(list);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        // Pull to refresh starts again from page 1.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipeRefreshLayout_msg))).onRefresh();
        Host.waitFor(() -> list.getCount() == 10);
    }

    /** Back while a page's delayed hides (400 ms, 4.5 s) are still due: they run on the closed screen. */
    @Test
    public void backRightAfterPagingOn() throws Exception {
        Host.scrollToEnd(list);
        Host.waitFor(() -> list.getCount() == 12);
        // Destroying right after page 2 arrives leaves its delayed hides pending. 5 s of later
        // time lets them run on the closed screen, and the test passes only if none of them
        // throws.
        controller.pause().stop().destroy();
        Host.later(5000);
    }

    /** A reload the server answers with an error status: the loading dialog closes and the empty panel shows. */
    @Test
    public void aRefusedReloadClosesTheLoadingDialog() throws Exception {
        // The server address is taken from this property when the request is made, so pointing it
        // at a missing path makes the reload fail with an error status.
        System.setProperty("clearpro.server", server.url() + "/gone");
        Host.click(activity.findViewById(R.id.btn_re));
        Host.waitFor(() -> activity.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void deleteAsksFirst() throws Exception {
        Host.click(Host.row(list, "您有新的培训课程").findViewById(R.id.img_msg_del));
        // Cancelling first must leave the message in place; only the second dialog is confirmed.
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_no));
        Host.click(Host.row(list, "您有新的培训课程").findViewById(R.id.img_msg_del));
        assertTrue(Host.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您确定要删除该消息？"));
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes));
        Host.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        Host.waitFor(() -> !Host.text(list).contains("您有新的培训课程"));
        // Twelve messages minus the deleted one leave eleven on the server.
        assertEquals(11, server.user("10001").getAsJsonArray("msgs").size());
    }

    @Test
    public void aMessageOpensItsArticleTrainingTestOrResult() throws Exception {
        Host.click(Host.row(list, "请学习违规收受礼金"));
        // Each kind of message opens its own screen, checked through the next started intent and
        // its extras.
        Intent next = Host.next(activity);
        assertEquals(NewsInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("id"));
        Host.click(Host.row(list, "您有新的培训课程"));
        next = Host.next(activity);
        assertEquals(PeixunListActivityNew.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
        assertEquals("2024年度廉政教育培训", next.getStringExtra("title"));
        // The online exam: not taken yet, then taken.
        Host.click(Host.row(list, "年度廉政知识在线考试已开始"));
        next = Host.next(activity);
        assertEquals(Test_ShitiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("style"));
        assertEquals("2", next.getStringExtra("id"));
        // Posting a result for test 2 straight to the server makes the same message open the
        // result view, with the correct count in its datas extra.
        Host.post(server, "/order/add", "token", SharepreUtil.getStringValue(activity, "token", ""), "tp_id", "2",
                "time", "60", "question", "{\"21\":\"212\"}");
        Host.click(Host.row(list, "年度廉政知识在线考试已开始"));
        next = Host.next(activity);
        assertEquals(JiexiTestActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("datas").contains("\"correct_num\":\"1\""));
    }
}
