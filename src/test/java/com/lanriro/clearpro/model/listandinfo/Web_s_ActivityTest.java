/*
 * Checks which statistics page Web_s_Activity posts to for each style, with the token as the POST
 * body. The PostedWebView shadow records the url and body given to postUrl without loading
 * anything. posted opens the screen and joins its toolbar title with that url and body, so each
 * style is checked in one assertion. Setting skin 2 adds cover=1 to the body.
 */
package com.lanriro.clearpro.model.listandinfo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanriro.clearpro.Host;
import com.lanriro.clearpro.R;
import com.lanriro.clearpro.util.SharepreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;

/** The statistics pages, opened with the styles the personal tab gives. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Web_s_ActivityTest.PostedWebView.class)
public class Web_s_ActivityTest {
    /** Robolectric's WebView, which also keeps what postUrl was given (the host loads no page). */
    @Implements(WebView.class)
    public static class PostedWebView extends ShadowWebView {
        /**
         * Stays null if the screen never calls postUrl, and then shows as "null" in posted's
         * string.
         */
        public String url;
        public String body;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            this.url = url;
            // The posted bytes are decoded as UTF-8 so the body compares as text.
            this.body = new String(postData, StandardCharsets.UTF_8);
        }
    }

    /** The page and body that the screen's WebView was given, and its title. */
    private String posted(String style) {
        Web_s_Activity activity = Robolectric.buildActivity(Web_s_Activity.class,
                new Intent().putExtra("style", style)).setup().get();
        // Shadow.extract gives the PostedWebView because the class's Config installs that shadow
        // for every WebView.
        PostedWebView web = Shadow.extract(activity.findViewById(R.id.wb_other_pk));
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText() + " " + web.url + "?" + web.body;
    }

    @Test
    public void eachStyleGetsItsPageWithTheToken() throws Exception {
        Host.server();
        Host.login("20001");
        String token = "token=" + SharepreUtil.getStringValue(RuntimeEnvironment.getApplication(), "token", "");
        // Styles 1 to 4 give the study, examination, active and install pages, each with the token
        // alone as the body.
        assertEquals("学习记录 https://api.statsportal.example/statistics/study?" + token, posted("1"));
        assertEquals("考试统计 https://api.statsportal.example/statistics/examination?" + token, posted("2"));
        assertEquals("活跃数 https://api.statsportal.example/statistics/active?" + token, posted("3"));
        assertEquals("安装情况 https://api.statsportal.example/statistics/install?" + token, posted("4"));
        // The skin is stored before the next screen is built, so that screen posts with cover=1.
        SharepreUtil.putStringValue(RuntimeEnvironment.getApplication(), "skin", "2");
        assertEquals("学习记录 https://api.statsportal.example/statistics/study?" + token + "&cover=1", posted("1"));
    }
}
