/*
 * Opens MainActivity's third tab, the jifa fragment. It checks that the news list loads ten items,
 * pages to an eleventh when scrolled to the end, and then toasts that there is no more data.
 */
package com.lanriro.clearpro.model.jifa;

import static com.lanriro.clearpro.Host.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.model.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The jifa tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class JiFaFragmentTest {

    @Test
    public void listLoadsAndPagesToTheEnd() throws Exception {
        server();
        MainActivity main = main();
        click(main.findViewById(R.id.rl_main_2));
        ListView list = page(main, JiFaFragment.class).findViewById(R.id.lv_news);
        waitFor(() -> list.getCount() == 10);
        // Each row reads as title, then date with a separator, then source.
        assertTrue(text(list).startsWith("纪法小课堂：什么是“四风”\n2024-05-19  |  \n法规室\n"));
        scrollToEnd(list);
        waitFor(() -> list.getCount() == 11);
        // 800 ms passes before the next scroll, so that scroll starts a fresh end-of-list check
        // after the paged load.
        later(800);
        scrollToEnd(list);
        assertTrue(toasted("没有更多数据了"));
    }
}
