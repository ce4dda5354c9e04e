/*
 * Exercises search opened with a plain intent against the stub. Tapping a hot word fills the box
 * and searches, and results page ten at a time until an end toast. An unknown word brings up the
 * empty view with the list cleared, and a blank query is refused with a toast.
 */
package com.lanriro.clearpro.model;

import static com.lanriro.clearpro.Host.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.lanriro.clearpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search as the home page's search button opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void hotWordSearchesAndPagesToTheEndAndAnUnmatchedWordShowsTheEmptyState() throws Exception {
        server();
        SearchActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        GridView hot = screen.findViewById(R.id.gv_search_hot);
        // Six hot words are expected; the first three fix their order.
        waitFor(() -> hot.getChildCount() == 6);
        assertTrue(text(hot).startsWith("廉洁\n案例\n家风\n"));

        hot.performItemClick(hot.getChildAt(0), 0, 0);
        ListView results = screen.findViewById(R.id.lv_search_result);
        // The first page holds ten results. Scrolling to the end loads the remaining four, and a
        // further scroll finds no more and toasts.
        waitFor(() -> results.getCount() == 10);
        assertEquals("廉洁", ((EditText) screen.findViewById(R.id.edt_search)).getText().toString());
        assertTrue(text(results).startsWith("廉洁从业承诺书签订工作启动\n"));
        scrollToEnd(results);
        waitFor(() -> results.getCount() == 14);
        scrollToEnd(results);
        assertTrue(toasted("没有更多数据了"));

        ((EditText) screen.findViewById(R.id.edt_search)).setText("不存在的词");
        click(screen.findViewById(R.id.tv_search));
        View empty = screen.findViewById(R.id.ll_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("搜索为空\n抱歉，没有你要找的内容\n返回\n", text(empty));
        // The empty view comes with a cleared list, so no rows from the earlier search remain.
        assertEquals(0, results.getCount());

        ((EditText) screen.findViewById(R.id.edt_search)).setText("  ");
        click(screen.findViewById(R.id.tv_search));
        assertTrue(toasted("搜索内容不能为空"));
    }
}
