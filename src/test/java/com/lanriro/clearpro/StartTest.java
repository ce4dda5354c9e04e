/*
 * Drives EnterActivity through its privacy dialog in Robolectric. Declining finishes the activity
 * without storing consent. Accepting stores the PRIVACY_LAUNCH flag before start-up throws a
 * NullPointerException, and a later launch throws the same way without showing the dialog.
 */
package com.lanriro.clearpro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lanriro.clearpro.model.EnterActivity;
import com.lanriro.clearpro.util.SharepreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The splash, the privacy dialog and the signature check that refuses. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * setup() runs create, start and resume, and the dialog must be showing by then; otherwise
     * getLatestDialog() returns null and the next call throws.
     */
    private View privacyDialog(ActivityController<EnterActivity> controller) {
        controller.setup();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void declineClosesTheApp() {
        ActivityController<EnterActivity> controller = Robolectric.buildActivity(EnterActivity.class);
        View dialog = privacyDialog(controller);
        Host.click(dialog, "不同意");
        // Declining is checked by both effects together: the activity finishes and the consent
        // flag keeps its false default.
        assertTrue(controller.get().isFinishing());
        assertFalse(SharepreUtil.getBooleanValue(controller.get(), "PRIVACY_LAUNCH", false));
    }

    @Test
    public void acceptStoresConsentAndTheSignatureCheckRefuses() {
        ActivityController<EnterActivity> controller = Robolectric.buildActivity(EnterActivity.class);
        View dialog = privacyDialog(controller);
        assertTrue(Host.text(dialog).contains("隐私政策"));
        // The click is wrapped because the exception escapes the click handler. The consent flag
        // is read only afterwards, which shows it was stored before the throw.
        assertThrows(NullPointerException.class, () -> Host.click(dialog, "同意"));
        assertTrue(SharepreUtil.getBooleanValue(controller.get(), "PRIVACY_LAUNCH", false));
        // A second start skips the dialog and goes straight to the check.
        assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(EnterActivity.class).setup());
    }
}
