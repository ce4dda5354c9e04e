/*
 * Covers the vote list and a vote's entries against the stub with user 10001. The list pages from
 * ten to eleven and then toasts that there is no more data. In the detail, an entry is voted for
 * and then cancelled, and the server's per-user record is checked after each step. A vote over the
 * per-person limit is refused with the server's message, and a guest's vote tap starts the login
 * screen. vote opens a detail by id and waits for rows, plus 400 ms, before returning it.
 */
package com.lanriro.clearpro.model.listandinfo;

import static com.lanriro.clearpro.Host.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.model.personal.LoginappActivity;
import com.lanriro.clearpro.util.SharepreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import clearpro.stub.StubServer;

/** The vote list and a vote's entries, as the home page's vote section opens them. */
@RunWith(RobolectricTestRunner.class)
public class TouPiaoActivityTest {

    @Test
    public void listPagesUntilNoMore() throws Exception {
        server();
        login("10001");
        TouPiaoListActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), TouPiaoListActivity.class));
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        // Counts come from the adapter, since a RecyclerView's child count covers only laid-out
        // rows.
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        assertTrue(text(grid).startsWith("清廉书画作品评选\n进入活动\n廉洁微视频展评\n进入活动\n家风故事征集投票\n活动结束\n"));
        scrollToEnd(grid);
        waitFor(() -> grid.getAdapter().getItemCount() == 11);
        // 800 ms passes before the next scroll, so that scroll is a fresh end-of-list request
        // after the paged load.
        later(800);
        scrollToEnd(grid);
        assertTrue(toasted("没有更多数据了"));
    }

    private static TouPiaoDetailActivity vote(String id) throws Exception {
        TouPiaoDetailActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), TouPiaoDetailActivity.class)
                .putExtra(TouPiaoDetailActivity.KEY_VOTE_ID, id));
        waitFor(() -> ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildCount() > 0);
        // After the first row appears, another 400 ms of looper time passes before the screen is
        // handed back to the test.
        later(400);
        return screen;
    }

    private static String votes(StubServer server, String voteId) {
        // The stub keeps, per vote id, the array of entry ids this user voted for; it prints as
        // JSON, such as ["191"], or as "null" when the vote id has no record.
        return String.valueOf(server.user("10001").getAsJsonObject("votes").get(voteId));
    }

    @Test
    public void detailPagesVotesAndCancels() throws Exception {
        StubServer server = server();
        login("10001");
        TouPiaoDetailActivity screen = vote("1");
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        assertTrue(text(screen.getWindow().getDecorView()).contains("清廉书画作品评选\n2024-05-01至2024-06-30\n书画映意：墨竹图\n投票\n"));
        click(find(grid, "投票"));
        // A successful vote turns the button into 取消投票 and shows a dialog containing 投票成功.
        waitFor(() -> text(grid).startsWith("书画映意：墨竹图\n取消投票\n"));
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("投票成功"));
        assertEquals("[\"191\"]", votes(server, "1"));
        click(find(grid, "取消投票"));
        waitFor(() -> toasted("取消成功"));
        // Cancelling leaves an empty array rather than no record, so it prints [].
        assertEquals("[]", votes(server, "1"));
        assertTrue(text(grid).startsWith("书画映意：墨竹图\n投票\n"));
        scrollToEnd(grid);
        // The entries page too: scrolling to the end brings the count from ten to eleven.
        waitFor(() -> grid.getAdapter().getItemCount() == 11);
    }

    @Test
    public void aSecondVoteOverTheLimitShowsTheServersMsgAndAGuestIsSentToLogin() throws Exception {
        StubServer server = server();
        login("10001");
        // Vote 2 allows one vote per person, so a second vote is refused and the record keeps only
        // entry 131.
        RecyclerView grid = vote("2").findViewById(R.id.recycler_view);   // one vote each
        click(find(grid, "投票"));
        waitFor(() -> text(grid).startsWith("微视频：一封家书\n取消投票\n"));
        click(find(grid, "投票"));
        waitFor(() -> toasted("每人最多可投1票"));
        assertEquals("[\"131\"]", votes(server, "2"));

        // Clearing the token makes the next detail screen a guest's.
        SharepreUtil.putStringValue(RuntimeEnvironment.getApplication(), "token", "");
        TouPiaoDetailActivity guest = vote("2");
        click(find(guest.findViewById(R.id.recycler_view), "投票"));
        Intent login = next(guest);
        assertEquals(LoginappActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("style"));
    }
}
