/*
 * Tests the two confirm-dialog rows on the personal tab of MainActivity as user 10001: clearing
 * the cache and logging out. Setup opens the tab and lets the pending user replies land before any
 * test acts. The Glide helpers reach through private fields of Glide's engine to find its disk
 * cache folder, so a file placed there can prove that the clear ran.
 */
package com.lanriro.clearpro.model.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lanriro.clearpro.Host;
import com.lanriro.clearpro.R;
import com.lanriro.clearpro.model.MainActivity;
import com.lanriro.clearpro.util.SharepreUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Clearing the cache and logging out, from the personal tab. */
@RunWith(RobolectricTestRunner.class)
public class LogoutAndCacheTest {
    private MainActivity main;
    private View tab;

    @Before
    public void open() throws Exception {
        Host.server();
        Host.login("10001");
        main = Host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Host.click(main.findViewById(R.id.rl_main_3));
        tab = main.findViewById(R.id.rl_w_23);
        // The tab and MainActivity each ask for the user; both replies store it, so both must be in before logging out.
        Host.waitFor(() -> !SharepreUtil.getStringValue(main, "has_msg", "").isEmpty());
        // has_msg shows only that one reply is in. Ten rounds of a 50 ms sleep followed by a
        // main-looper idle give the other reply time to land.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Shows the row's dialog, checks its question and answers 是. */
    private Dialog confirm(int row, String question) {
        // The dialog must be raised at once by the tap, because it is taken as the latest dialog
        // straight after.
        Host.click(tab.findViewById(row));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Host.text(dialog.getWindow().getDecorView()).contains(question));
        Host.click(dialog.getWindow().getDecorView(), "是");
        return dialog;
    }

    /** The folder of the disk cache that Glide.get(context).clearDiskCache() clears (one per JVM, not per test). */
    private File glideDiskCacheFolder() throws Exception {
        // Follows Glide's engine to its disk cache provider, asks the provider for the cache and
        // reads the cache's directory field, so renaming any of these private members breaks the
        // lookup.
        Object provider = field(field(Glide.get(main), "engine"), "diskCacheProvider");
        Method getDiskCache = provider.getClass().getMethod("getDiskCache");
        getDiskCache.setAccessible(true);
        return (File) field(getDiskCache.invoke(provider), "directory");
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only in the object's own class, not in its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void clearCacheEmptiesTheImageCache() throws Exception {
        // A file made up for the test in the cache folder must be deleted by the clear.
        File cached = new File(glideDiskCacheFolder(), "cached.0");
        Files.write(cached.toPath(), new byte[]{1, 2, 3});
        Dialog dialog = confirm(R.id.rl_person_clearhuancun, "您确定要清理缓存？");
        Host.waitFor(() -> !cached.exists());
        // About 1.1 s later the dialog must have closed on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void logoutClearsTheSettingsButKeepsTheCachedPages() throws Exception {
        // A cached page entry is seeded to show that logout keeps it while the token and username
        // are cleared.
        SharepreUtil.putStringValue(main, "tinglian", "{\"datas\":[]}");
        assertEquals(View.VISIBLE, tab.findViewById(R.id.btn_exit).getVisibility());
        confirm(R.id.btn_exit, "您确定要退出登录？");
        assertEquals("", SharepreUtil.getStringValue(main, "token", ""));
        assertEquals("", SharepreUtil.getStringValue(main, "username", ""));
        assertEquals("{\"datas\":[]}", SharepreUtil.getStringValue(main, "tinglian", ""));
        assertTrue(Host.text(tab).contains("点击头像登录"));
        assertEquals(View.GONE, tab.findViewById(R.id.btn_exit).getVisibility());
    }
}
