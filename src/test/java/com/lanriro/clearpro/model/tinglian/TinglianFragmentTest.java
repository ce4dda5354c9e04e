/*
 * Checks the honest-news tab of MainActivity: its list starts from a first page cached in shared
 * preferences under "tinglian", loads more pages on scrolling, reloads on a pull and opens
 * SearchActivity from the toolbar.
 */
package com.lanriro.clearpro.model.tinglian;

import static com.lanriro.clearpro.Host.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.model.MainActivity;
import com.lanriro.clearpro.model.SearchActivity;
import com.lanriro.clearpro.util.SharepreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import clearpro.stub.StubServer;

/** The honest tab of MainActivity, from the splash's cached first page. */
@RunWith(RobolectricTestRunner.class)
public class TinglianFragmentTest {

    @Test
    public void cachedListPagesToTheEndRefreshesAndOpensSearch() throws Exception {
        StubServer server = server();
        // The first page as the splash caches it (the reply's datas).
        SharepreUtil.putStringValue(RuntimeEnvironment.getApplication(), "tinglian",
                post(server, "/honest", "page", "1").getJSONArray("datas").toString());
        MainActivity main = main();
        click(main.findViewById(R.id.rl_main_1));
        View page = page(main, TinglianFragment.class);
        ListView list = page.findViewById(R.id.lv_tinglian);
        assertEquals(10, list.getCount());
        assertTrue(text(list).startsWith("廉洁从业承诺书签订工作启动\n"));
        scrollToEnd(list);
        // The 10 cached items plus 2 more from the next page make 12; scrolling again finds
        // nothing more and shows a toast.
        waitFor(() -> list.getCount() == 12);
        scrollToEnd(list);
        assertTrue(toasted("没有更多数据了"));

        pull(page.findViewById(R.id.swipeRefreshLayout_tinglian));
        // A refresh replaces the list with page 1 alone, back to 10 items.
        waitFor(() -> list.getCount() == 10);
        click(page.findViewById(R.id.toolbar_lift_back));
        assertEquals(SearchActivity.class.getName(), next(main).getComponent().getClassName());
    }
}
