/*
 * Pages through the training records of user 20001, whose eleven records fill a page of ten and a
 * page of one. A tapped record must open its course with the id and the plain title, without the
 * status suffix shown in the row. Resuming the screen must reload only the first page.
 */
package com.lanriro.clearpro.model.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.lanriro.clearpro.Host;
import com.lanriro.clearpro.R;
import com.lanriro.clearpro.model.peixun.PeixunListActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The training records (11 for 20001). */
@RunWith(RobolectricTestRunner.class)
public class PeixunJiluActivityTest {
    @Test
    public void pagesToTheEndAndOpensTheCourse() throws Exception {
        Host.server();
        Host.login("20001");
        ActivityController<PeixunJiluActivity> controller = Robolectric.buildActivity(PeixunJiluActivity.class).setup();
        PeixunJiluActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.lv_peixun_list);
        Host.waitFor(() -> list.getCount() == 10);
        Host.click(Host.row(list, "2024年度廉政教育培训(未开始)"));
        Intent next = Host.next(activity);
        assertEquals(PeixunListActivityNew.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
        assertEquals("2024年度廉政教育培训", next.getStringExtra("title"));
        Host.scrollToEnd(list);
        // The second page adds one record, and a further scroll only shows a toast.
        Host.waitFor(() -> list.getCount() == 11);
        Host.scrollToEnd(list);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.text(list).contains("廉政专题轮训第10期(未开始)"));
        // Back from the course after page 2: page 1 alone again.
        controller.pause().resume();
        Host.waitFor(() -> list.getCount() != 11);
        assertEquals(10, list.getCount());
    }
}
