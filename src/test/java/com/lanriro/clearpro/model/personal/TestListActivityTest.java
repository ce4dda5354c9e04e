/*
 * Robolectric test of the exam records list. Ten extra self-test orders are posted to the stub so
 * 10001 has eleven records. The test pages through them, opens one result and checks the
 * end-of-list toast.
 */
package com.lanriro.clearpro.model.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.lanriro.clearpro.Host;
import com.lanriro.clearpro.R;
import com.lanriro.clearpro.model.shouye.zhizhi.test.JiexiTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import clearpro.stub.StubServer;

/** The exam records of 10001: its seeded self-test and ten unfinished ones. */
@RunWith(RobolectricTestRunner.class)
public class TestListActivityTest {
    @Test
    public void pagesToTheEndAndOpensTheResult() throws Exception {
        StubServer server = Host.server();
        Host.login("10001");
        String token = server.token("10001");
        for (int i = 0; i < 10; i++) {
            // Each post creates a self-test order with an empty question set; these show as
            // unfinished records.
            Host.post(server, "/order/selftest", "token", token, "time", "30", "question", "{}");
        }
        TestListActivity activity = Robolectric.buildActivity(TestListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_test);
        // The first page holds 10 of the 11 records.
        Host.waitFor(() -> list.getCount() == 10);
        assertTrue(Host.text(list).contains("未完成"));
        Host.click(Host.row(list, "廉政知识自测"));
        Intent next = Host.next(activity);
        assertEquals(JiexiTestActivity.class.getName(), next.getComponent().getClassName());
        // The tapped record's JSON is passed to JiexiTestActivity as "datas" and carries order_id
        // 11.
        assertTrue(next.getStringExtra("datas").contains("\"order_id\":\"11\""));
        Host.scrollToEnd(list);
        // Scrolling to the end loads the second page with the last record.
        Host.waitFor(() -> list.getCount() == 11);
        Host.scrollToEnd(list);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        // The finished record and its 66% rate appear only after the second page.
        assertTrue(Host.text(list).contains("正确率66%"));
    }
}
