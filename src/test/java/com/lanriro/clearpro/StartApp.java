package com.lanriro.clearpro;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.lanriro.clearpro.model.EnterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start in its host (README): launches EnterActivity against the stub server, prints what each screen shows,
 * accepts the privacy dialog and ends where the signature check refuses. Not a test: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("stub server: " + Host.server().url());
        EnterActivity enter = Robolectric.buildActivity(EnterActivity.class).setup().get();
        ImageView splash = enter.findViewById(R.id.img_enter);
        System.out.println("== EnterActivity shows the splash image: "
                + enter.getResources().getResourceEntryName(shadowOf(splash.getDrawable()).getCreatedFromResId()));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        System.out.println("== The privacy dialog shows:\n" + Host.text(dialog));
        System.out.println("== Tapping 同意");
        try {
            Host.click(dialog, "同意");
            System.out.println("init() went on: the signature check passed");
        } catch (NullPointerException refused) {
            System.out.println("== The signature check refused: BaseApplication.init() threw " + refused);
        }
    }
}
