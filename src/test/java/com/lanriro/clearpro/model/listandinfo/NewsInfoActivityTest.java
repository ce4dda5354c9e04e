/*
 * Opens the article screen with only an id extra and checks what it loads and what follow, like
 * and share do for user 10001. article waits for the share row, which becomes visible once the
 * detail has loaded. has reads the stub's stored lists rather than the screen, so each toggle is
 * checked on both the screen and the server. A refused detail and a guest's tap are covered too.
 */
package com.lanriro.clearpro.model.listandinfo;

import static com.lanriro.clearpro.Host.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.model.personal.LoginappActivity;
import com.lanriro.clearpro.util.SharepreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import clearpro.stub.StubServer;

/** An article as a list row opens it (extra id only). */
@RunWith(RobolectricTestRunner.class)
public class NewsInfoActivityTest {

    private static NewsInfoActivity article(String id) throws Exception {
        NewsInfoActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), NewsInfoActivity.class).putExtra("id", id));
        waitFor(() -> screen.findViewById(R.id.ll_share_layout).getVisibility() == View.VISIBLE);
        return screen;
    }

    private static boolean has(StubServer server, String list, String id) {
        // The id is matched with its quotes inside the JSON array text, so "106" does not match an
        // id such as "1060".
        return server.user("10001").getAsJsonArray(list).toString().contains("\"" + id + "\"");
    }

    @Test
    public void detailLoadsTheWebPageAndFollowAndLikeChangeOnTheServer() throws Exception {
        StubServer server = server();
        login("10001");
        NewsInfoActivity screen = article("106");
        // The page URL carries the stored token and trainId=null, because the intent gives no
        // training id.
        assertEquals("https://api.newsapp.example/article/info?id=106&token="
                        + SharepreUtil.getStringValue(screen, "token", "") + "&trainId=null",
                shadowOf((WebView) screen.findViewById(R.id.wb_news_info)).getLastLoadedUrl());
        View star = screen.findViewById(R.id.iv_star);
        View love = screen.findViewById(R.id.iv_love);
        assertFalse(star.isSelected() || love.isSelected());

        // Each tap flips the icon's selected state once the server has agreed, and the server's
        // list changes to match.
        click(screen.findViewById(R.id.ll_star_layout));
        waitFor(star::isSelected);
        assertTrue(has(server, "follow", "106"));
        click(screen.findViewById(R.id.ll_love_layout));
        waitFor(love::isSelected);
        assertTrue(has(server, "laud", "106"));
        click(screen.findViewById(R.id.ll_love_layout));
        waitFor(() -> !love.isSelected());
        assertFalse(has(server, "laud", "106"));
        // A second screen still showing the article as unfollowed is refused with the server's msg.
        NewsInfoActivity stale = article("106");
        click(screen.findViewById(R.id.ll_star_layout));
        waitFor(() -> !star.isSelected());
        assertFalse(has(server, "follow", "106"));
        click(stale.findViewById(R.id.ll_star_layout));
        // The second screen's request reaches the server after the change, and the server's
        // refusal text is toasted.
        waitFor(() -> toasted("您还未收藏该文章"));

        click(screen.findViewById(R.id.ll_share_layout));
        // The share text is the title, a space, and the article URL without the token.
        assertEquals("形式主义官僚主义典型问题通报 https://api.newsapp.example/article/info?id=106&trainId=null",
                next(screen).getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The detail refused by the server: the star shows the article unfollowed, so a tap follows it. */
    @Test
    public void aRefusedDetailLeavesTheStarForFollowing() throws Exception {
        StubServer server = server();
        login("10001");
        // Pointing clearpro.server at a /gone path while the screen opens makes the detail request
        // fail. The address is restored before the tap so that the follow request reaches the
        // stub.
        System.setProperty("clearpro.server", server.url() + "/gone");
        NewsInfoActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), NewsInfoActivity.class).putExtra("id", "106"));
        System.setProperty("clearpro.server", server.url());
        click(screen.findViewById(R.id.ll_star_layout));
        waitFor(() -> has(server, "follow", "106"));
    }

    @Test
    public void aGuestIsSentToLogin() throws Exception {
        server();
        // No login, so the star cannot act for a user: the tap starts the login screen with style
        // "1".
        NewsInfoActivity screen = article("106");
        click(screen.findViewById(R.id.ll_star_layout));
        Intent login = next(screen);
        assertEquals(LoginappActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("style"));
    }
}
