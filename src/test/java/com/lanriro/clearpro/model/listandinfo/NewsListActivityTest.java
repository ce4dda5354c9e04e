/*
 * Checks list screens reached from the home sections. Tapping "more" in the minggui fragment, or
 * the kaolian fragment's header, starts a list intent carrying a category path and a style, and
 * the opened screen shows the section title above its first page. A second test opens
 * GrzlListActivity directly and checks its header image row. serve starts the stub and logs in
 * 10001 before each test. text opens an intent and returns the whole window's text once the list
 * has more than one row.
 */
package com.lanriro.clearpro.model.listandinfo;

import static com.lanriro.clearpro.Host.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lanriro.clearpro.Host;
import com.lanriro.clearpro.R;
import com.lanriro.clearpro.model.MainActivity;
import com.lanriro.clearpro.model.shouye.KaoLianZhiHuiFragment;
import com.lanriro.clearpro.model.shouye.minggui.Shou_mingguiFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A section's "more" opens its list; GrzlListActivity's list under its header image. */
@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {

    @Before
    public void serve() throws Exception {
        server();
        login("10001");
    }

    /** What the opened list screen shows once its first page is in. */
    private static String text(Intent intent, int listId) throws Exception {
        Activity screen = open(intent);
        ListView list = screen.findViewById(listId);
        // Waiting for at least two rows means the first page is in, not just a header or a single
        // row.
        waitFor(() -> list.getChildCount() > 1);
        return Host.text(screen.getWindow().getDecorView());
    }

    @Test
    public void moreOpensTheSectionsListInItsStyle() throws Exception {
        MainActivity main = main();
        View xueyuan = page(main, Shou_mingguiFragment.class);
        // Labels are found by their text and their parent view is clicked; 更多 appears only after
        // the 深学细悟 section has loaded.
        waitFor(() -> find(xueyuan, "深学细悟") != null);
        click((View) find(xueyuan, "深学细悟").getParent());
        waitFor(() -> find(xueyuan, "更多") != null);
        click((View) find(xueyuan, "更多").getParent());
        Intent more = next(main);
        // The section's category path goes in next, and style 0 gives rows of title, date and
        // source.
        assertEquals("/1/2/3", more.getStringExtra("next"));
        assertEquals(0, more.getIntExtra("style", -1));
        assertEquals("学习思考\n学习思考：以案促改的三点体会\n2024-05-17  |  \n办公室\n学习思考：把纪律挺在前面\n2024-05-10  |  \n办公室\n",
                text(more, R.id.lv_news));

        View kaolian = page(main, KaoLianZhiHuiFragment.class);
        waitFor(() -> find(kaolian, "考廉知会") != null);
        click((View) find(kaolian, "考廉知会").getParent());
        more = next(main);
        // Style 2 rows add a summary line under each title.
        assertEquals(2, more.getIntExtra("style", -1));
        assertTrue(text(more, R.id.lv_news).startsWith("考廉知会\n考廉知会：礼金礼品知识点\n收受礼金礼品的认定与处理。\n"));
    }

    @Test
    public void grzlListShowsItsHeaderImageAndList() throws Exception {
        // As a column item opens it: title, the list's path and the header image.
        GrzlListActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), GrzlListActivity.class)
                .putExtra("title", "家风家书").putExtra("next", "/46/47/78").putExtra("bigimg", "http://img/head.png"));
        ListView list = screen.findViewById(R.id.lv_grzl);
        // The count includes the header row, which is the first child and holds the big image.
        waitFor(() -> list.getCount() == 4);
        assertNotNull(list.getChildAt(0).findViewById(R.id.img_bigimg_list));
        assertTrue(Host.text(screen.getWindow().getDecorView()).startsWith("家风家书\n家风家书：父亲的叮嘱\n"));
    }
}
