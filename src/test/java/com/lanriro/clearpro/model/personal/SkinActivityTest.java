/*
 * Robolectric test of the skin picker. SkinActivity is opened with an "intent" extra naming
 * MainActivity. Tapping the current skin only shows a toast. Choosing another skin asks for
 * confirmation, stores the skin's number, finishes the picker and starts EnterActivity after a
 * delay.
 */
package com.lanriro.clearpro.model.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lanriro.clearpro.Host;
import com.lanriro.clearpro.R;
import com.lanriro.clearpro.model.EnterActivity;
import com.lanriro.clearpro.model.MainActivity;
import com.lanriro.clearpro.util.SharepreUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The skins. */
@RunWith(RobolectricTestRunner.class)
public class SkinActivityTest {

    @Test
    public void sameSkinToastsAnotherIsStoredAndRestarts() throws Exception {
        SkinActivity skin = Host.open(new Intent(RuntimeEnvironment.getApplication(), SkinActivity.class)
                .putExtra("intent", new Intent().setClassName("com.lanriro.clearpro", MainActivity.class.getName())));
        // With nothing stored, the zgf skin is marked as the current one.
        assertEquals(View.VISIBLE, skin.findViewById(R.id.img_skin_zgf_choose).getVisibility());
        Host.click(skin.findViewById(R.id.rl_skin_zgf));
        // Choosing the current skin shows a toast and opens no dialog.
        assertEquals("已是当前皮肤", ShadowToast.getTextOfLatestToast());

        Host.click(skin.findViewById(R.id.rl_skin_night));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Host.text(dialog).contains("您确定要更换皮肤？"));
        Host.click(dialog, "是");
        // The night skin is stored as "2"; the default "0" passed here is returned only when the
        // key is absent.
        assertEquals("2", SharepreUtil.getStringValue(skin, "skin", "0"));
        assertTrue(skin.isFinishing());
        // The restart into EnterActivity is delayed, so the main looper is idled 400 ms first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Host.started(skin, EnterActivity.class);
    }
}
