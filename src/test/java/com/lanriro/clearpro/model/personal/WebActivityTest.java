/*
 * Robolectric test of WebActivity opened with the personal tab's About extras. The PostedWebView
 * shadow records what the web view posts, so the test checks the URL and form body that style "0"
 * produces.
 */
package com.lanriro.clearpro.model.personal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.lanriro.clearpro.Host;
import com.lanriro.clearpro.R;
import com.lanriro.clearpro.model.listandinfo.Web_s_ActivityTest.PostedWebView;
import com.lanriro.clearpro.util.SharepreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

/** The About page, as the personal tab opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostedWebView.class)
public class WebActivityTest {
    @Test
    public void aboutGetsItsPageWithTheToken() throws Exception {
        Host.server();
        Host.login("10001");
        // The style "0" and the title are the extras the personal tab's About row sends.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("style", "0").putExtra("title", "关于")).setup().get();
        PostedWebView web = Shadow.extract(activity.findViewById(R.id.wb_other));
        assertEquals("关于", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // Style "0" selects this page URL.
        assertEquals("https://api.service.example/statistics/abstract", web.url);
        // The body is a form field carrying the token that the login stored.
        assertEquals("token=" + SharepreUtil.getStringValue(activity, "token", ""), web.body);
    }
}
