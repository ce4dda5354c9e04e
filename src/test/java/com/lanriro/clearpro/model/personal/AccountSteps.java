package com.lanriro.clearpro.model.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lanriro.clearpro.Host;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Steps the account tests share. */
final class AccountSteps {
    private AccountSteps() {
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClassName("com.lanriro.clearpro", type.getName())).setup().get();
    }

    /** Waits until from starts a screen and returns its intent, checking the class. */
    static Intent started(Activity from, Class<?> type) throws InterruptedException {
        Host.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen that from starts next, with the intent from gave it. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        return open(type, started(from, type));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void waitToast(String text) throws InterruptedException {
        Host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
