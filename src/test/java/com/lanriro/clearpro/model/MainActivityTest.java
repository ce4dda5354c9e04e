/*
 * Drives MainActivity under Robolectric against a stub server, with user 10001 logged in before
 * each test. Every test opens the screen through open, which stores the skin preference before the
 * activity is built, so the bottom bar is created with that skin's icons and colours. The tests
 * cover several behaviours: tab switching and the look of each skin, and the double back press
 * that also finishes other open screens. They also cover the update dialog's download and install
 * intent, the failure toast when the download address stops answering, and the personal tab's
 * version row when the app is outdated and when it is current.
 */
package com.lanriro.clearpro.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanriro.clearpro.Host;
import com.lanriro.clearpro.R;
import com.lanriro.clearpro.config.AsynHttpUtil;
import com.lanriro.clearpro.model.personal.FankuiActivity;
import com.lanriro.clearpro.util.FileUtils;
import com.lanriro.clearpro.util.SharepreUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import clearpro.stub.StubServer;

import java.io.File;
import java.time.Duration;

/** The main screen's tabs, exit and update. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The Robolectric application context, used for preferences, colour lookups and the package
     * manager.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Rebuilt before each test; tests read per-user state from it, such as the seen list, or stop
     * it to make a download fail.
     */
    private StubServer server;

    @Before
    public void server() throws Exception {
        server = Host.server();
        Host.login("10001");
    }

    /**
     * The skin is written before the activity is built, so setup runs the screen's creation with
     * it in place; the tests use "0", "1" and "2".
     */
    private MainActivity open(String skin) {
        SharepreUtil.putStringValue(app, "skin", skin);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the resource id the tab icon's background drawable was created from, so tests
     * compare R.mipmap ids instead of bitmaps.
     */
    private static int icon(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getBackground()).getCreatedFromResId();
    }

    /**
     * Resolves the colour resource to its int before comparing, because getCurrentTextColor
     * returns a colour value, not a resource id; the resource id is returned so the call can be
     * used inline.
     */
    private int colour(Activity a, int id, int colour) {
        assertEquals(app.getColor(colour), ((TextView) a.findViewById(id)).getCurrentTextColor());
        return colour;
    }

    @Test
    public void tabsSwitchPagesAndThePersonalTabRefreshesTheUser() throws Exception {
        MainActivity a = open("0");
        // The bar's four labels, each followed by a newline in Host.text's output.
        assertEquals("首页\n听廉\n纪法\n我的\n", Host.text(a.findViewById(R.id.ll_main_btm)));
        // Tapping the third tab, index 2, must move the pager to page 2 and swap the skin-0 icons:
        // the tapped tab gets its highlighted icon and basic_color_zgf, and the first tab drops
        // back to its plain icon and black text.
        Host.click(a.findViewById(R.id.rl_main_2));
        assertEquals(2, ((ViewPager) a.findViewById(R.id.nsvp_main)).getCurrentItem());
        assertEquals(R.mipmap.ic_home_jifa_yellow_s, icon(a, R.id.img_main_btm_2));
        assertEquals(R.mipmap.shou_0n_zgf, icon(a, R.id.img_main_btm_0));
        colour(a, R.id.tv_main_btm_2, R.color.basic_color_zgf);
        colour(a, R.id.tv_main_btm_0, R.color.textBlack);

        // Reading an article raises the user's study count on the server; the personal tab fetches it.
        AsynHttpUtil.getInstance().get_news_detail(a, "101", "", new JsonHttpResponseHandler());
        // The server has to record the read before the personal tab is opened, or the count it
        // fetches could predate the article.
        Host.waitFor(() -> server.user("10001").getAsJsonArray("seen").size() == 1);
        // Clearing the stored name lets the later assertion show that the personal tab wrote it
        // back from the server's reply.
        SharepreUtil.putStringValue(a, "username", "");
        Host.click(a.findViewById(R.id.rl_main_3));
        TextView study = a.findViewById(R.id.tv_xuexi);
        // The count arrives asynchronously, so the test waits on the view; the preferences checked
        // after it come from the same reply.
        Host.waitFor(() -> "13".equals(study.getText().toString()));
        assertEquals(3, ((ViewPager) a.findViewById(R.id.nsvp_main)).getCurrentItem());
        assertEquals("13", SharepreUtil.getStringValue(a, "study", ""));
        assertEquals("张明", SharepreUtil.getStringValue(a, "username", ""));
        assertEquals("1", SharepreUtil.getStringValue(a, "has_msg", ""));
    }

    @Test
    public void otherSkinsHaveTheirOwnIconsAndColours() {
        // Skin 1 uses a different icon set and basic_color for the selected label; skin 2 has
        // night icons, Gray for unselected labels and a plain ColorDrawable bar background.
        MainActivity blue = open("1");
        assertEquals(R.mipmap.shou_0s, icon(blue, R.id.img_main_btm_0));
        assertEquals(R.mipmap.shou_2n, icon(blue, R.id.img_main_btm_2));
        colour(blue, R.id.tv_main_btm_0, R.color.basic_color);
        MainActivity night = open("2");
        assertEquals(R.mipmap.shou_1n_night, icon(night, R.id.img_main_btm_1));
        colour(night, R.id.tv_main_btm_1, R.color.Gray);
        colour(night, R.id.tv_main_btm_0, R.color.basic_color);
        assertEquals(app.getColor(R.color.basic_color_night),
                ((ColorDrawable) night.findViewById(R.id.ll_main_btm).getBackground()).getColor());
    }

    /** The back key as the screen gets it (the host's window is not in touch mode, so a focused tab row would take it). */
    private static void back(Activity a) {
        // Calls onKeyDown directly rather than dispatching through the window, then idles the main
        // looper so anything the handler posted runs before the test checks.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backTwiceWithinTwoSecondsEndsEveryScreen() throws Exception {
        MainActivity a = open("0");
        // A second open screen lets the test check that exiting finishes more than the main
        // screen.
        Activity other = Robolectric.buildActivity(FankuiActivity.class).setup().get();
        // The first press only toasts the exit hint.
        back(a);
        assertEquals(a.getString(R.string.finishapp), ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100);   // the code reads the wall clock
        ShadowToast.reset();
        // With more than two seconds gone, this press counts as a first press again: it toasts and
        // does not finish. The next press comes straight after it and finishes both screens.
        back(a);
        assertEquals(a.getString(R.string.finishapp), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        back(a);
        assertTrue(a.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void updateDialogDownloadsAndHandsTheApkToTheInstaller() throws Exception {
        // The update download writes to external storage, so the permission is granted before the
        // screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity a = open("0");
        // Opening the main screen alone is enough for the stub to offer a newer version and for
        // the dialog to appear.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // The update notes come first, then the size; 300KB is the 307200-byte file checked below
        // (300 × 1024).
        assertTrue(Host.text(root).startsWith("1. 新增学习档案统计\n2. 优化在线考试体验\n3. 修复已知问题\n300KB\n"));
        Host.click(root, "立即更新");
        Host.waitFor(() -> !dialog.isShowing());
        // This dialog saves as update.apk; the personal tab's version row saves as shoushan.apk.
        File apk = new File(FileUtils.getDownloadFilePath(a), "update.apk");
        assertEquals(307200, apk.length());
        // Read after the dialog closed, the bar holds its last value, 100 for a full download.
        assertEquals(100, ((ProgressBar) root.findViewById(R.id.upload_progress)).getProgress());
        // The installer is reached through an ACTION_VIEW intent on the file's path with the
        // package-archive MIME type.
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(apk.getPath(), install.getData().getPath());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aFailedDownloadSaysSoAndInstallsNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity a = open("0");
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        server.stop();   // the address the version reply gave no longer answers
        Host.click(dialog.getWindow().getDecorView(), "立即更新");
        Host.waitFor(() -> !dialog.isShowing());
        // The failure shows the 下载失败 toast and starts no activity.
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void personalVersionRowShowsTheBadgeAndDownloads() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity a = open("0");
        // The personal tab asks for the version shortly after it resumes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The badge on the personal tab shows once the version reply reports a newer build.
        Host.waitFor(() -> a.findViewById(R.id.img_hasnewversion).getVisibility() == View.VISIBLE);
        Host.click(a.findViewById(R.id.rl_main_3));
        // The version row asks for confirmation first; answering 是 starts the download.
        Host.click(a.findViewById(R.id.rl_person_version));
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Host.text(root).contains("您确定要更新APP？"));
        Host.click(root, "是");
        File apk = new File(FileUtils.getDownloadFilePath(a), "shoushan.apk");
        Host.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The dialog's view still reads 正在下载 after the file is complete and the install intent has
        // started.
        assertTrue(Host.text(root).contains("正在下载"));
        assertEquals(307200, apk.length());
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(apk.getPath(), install.getData().getPath());
    }

    @Test
    public void upToDateTheVersionRowShowsTheServersMsg() throws Exception {
        // A version name of 9.9.9 leaves the stub nothing newer to offer, so there is no update
        // dialog and no badge.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "9.9.9";
        MainActivity a = open("0");
        // The home pages chain their loads through AsynHttpUtil's one listener slot; let them finish first, in real and
        // looper time, so that the version reply reaches the personal tab.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        }
        Host.click(a.findViewById(R.id.rl_main_3));
        // The personal tab asks for the version shortly after it resumes; the row then toasts the server's msg.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The tap is repeated on each check until one produces the server's message, because a tap
        // made before the version reply arrives does not toast it.
        Host.waitFor(() -> {
            Host.click(a.findViewById(R.id.rl_person_version));
            return "已是最新版本".equals(ShadowToast.getTextOfLatestToast());
        });
        // With nothing newer, the badge stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.img_hasnewversion).getVisibility());
    }
}
