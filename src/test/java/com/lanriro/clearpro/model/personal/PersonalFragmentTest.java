package com.lanriro.clearpro.model.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanriro.clearpro.Host;
import com.lanriro.clearpro.R;
import com.lanriro.clearpro.model.MainActivity;
import com.lanriro.clearpro.model.NowLianZhengActivity;
import com.lanriro.clearpro.model.listandinfo.Web_s_Activity;
import com.lanriro.clearpro.util.SharepreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import clearpro.stub.StubServer;

/** P1: the personal tab, the fourth page of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    private MainActivity main;

    /** Opens MainActivity as the login leaves it (token, profile, avatar) and, once the tab has its replies, the tab. */
    private void open(String workId) throws Exception {
        StubServer server = Host.server();
        if (workId != null) {
            Host.login(workId);
            SharepreUtil.putStringValue(RuntimeEnvironment.getApplication(), "member_avatar",
                    server.user(workId).get("avatar").getAsString());
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.waitFor(() -> main.findViewById(R.id.img_hasnewversion).getVisibility() == View.VISIBLE);
        Host.click(main.findViewById(R.id.rl_main_3));
    }

    private String shown(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void opens(int row, Class<?> screen, String style) {
        Host.click(main.findViewById(row));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(style, next.getStringExtra("style"));
    }

    @Test
    public void showsTheUserAndEachRowOpensItsScreen() throws Exception {
        open("10001");
        Host.waitFor(() -> "12".equals(shown(R.id.tv_xuexi)));
        assertEquals("张明", shown(R.id.tv_person_username));
        assertEquals("1", shown(R.id.tv_peixun));
        assertEquals("2", shown(R.id.tv_kaoshi));
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_hasnewmsg).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_person_manager).getVisibility());
        Host.waitFor(() -> ((ImageView) main.findViewById(R.id.crimg_icon)).getDrawable() != null);
        opens(R.id.rl_person_xuexi, Web_s_Activity.class, "1");
        opens(R.id.rl_person_peixunjilu, PeixunJiluActivity.class, null);
        opens(R.id.rl_person_kaoshijilu, TestListActivity.class, null);
        opens(R.id.crimg_icon, PersonalMsgActivity.class, null);
        opens(R.id.rl_person_jibenmsg, PersonalMsgActivity.class, null);
        opens(R.id.rl_person_msg, MsgActivity.class, null);
        opens(R.id.rl_person_shoucang, ShouCangActivity.class, null);
        opens(R.id.rl_person_fankui, FankuiActivity.class, null);
        opens(R.id.rl_person_lianzheng, NowLianZhengActivity.class, null);
        opens(R.id.tv_person_huanfu, SkinActivity.class, null);
        opens(R.id.rl_person_about, WebActivity.class, "0");
    }

    @Test
    public void anAdminSeesTheManagerRows() throws Exception {
        open("20001");
        Host.waitFor(() -> "30".equals(shown(R.id.tv_xuexi)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_person_manager).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.img_hasnewmsg).getVisibility());
        opens(R.id.rl_person_kaoshixitong, Web_s_Activity.class, "2");
        opens(R.id.rl_person_huoyueshu, Web_s_Activity.class, "3");
        opens(R.id.rl_person_anzhuangqingkuang, Web_s_Activity.class, "4");
    }

    @Test
    public void loggedOutTheUsersRowsOpenTheLogin() throws Exception {
        open(null);
        assertEquals("点击头像登录", shown(R.id.tv_person_username));
        assertEquals(View.GONE, main.findViewById(R.id.btn_exit).getVisibility());
        for (int row : new int[] {R.id.crimg_icon, R.id.rl_person_jibenmsg, R.id.rl_person_msg, R.id.rl_person_shoucang,
                R.id.rl_person_fankui, R.id.rl_person_lianzheng}) {
            opens(row, LoginappActivity.class, "1");
        }
        opens(R.id.rl_person_kaoshijilu, TestListActivity.class, null);
    }
}
