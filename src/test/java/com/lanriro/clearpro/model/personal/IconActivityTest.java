/*
 * Checks the avatar change from the profile screen, whose icon row opens the icon screen; its set
 * button must reveal the camera and album choices. Setup keeps the profile's controller so the
 * camera test can resume it and see the uploaded picture. answerPermission taps a button in the
 * in-app permission dialog. reply plays the system's part for each activity started for a result,
 * so it must be called once per request, in the order the screen makes them.
 */
package com.lanriro.clearpro.model.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.lanriro.clearpro.Host;
import com.lanriro.clearpro.R;
import com.lanriro.clearpro.util.SharepreUtil;

import java.net.URL;

import clearpro.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** A new avatar from the camera or the album, cropped and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class IconActivityTest {
    private StubServer server;
    private ActivityController<PersonalMsgActivity> profile;
    private IconActivity icon;

    @Before
    public void open() throws Exception {
        server = Host.server();
        Host.login("10001");
        profile = Robolectric.buildActivity(PersonalMsgActivity.class).setup();
        Host.click(profile.get().findViewById(R.id.rl_personal_icon));
        icon = Host.next(profile.get(), IconActivity.class);
        Host.click(icon.findViewById(R.id.toolbar_right_set));
        assertEquals(View.VISIBLE, icon.findViewById(R.id.rl_icon_bottomchoose).getVisibility());
    }

    /** Answers the permission dialog with that button. */
    private void answerPermission(String button) {
        // The dialog is looked up by its fragment tag, so it must already be showing when this
        // runs.
        DialogFragment dialog = (DialogFragment) icon.getSupportFragmentManager().findFragmentByTag("SsqfPermissionDialog");
        Host.click(dialog.getDialog().getWindow().getDecorView(), button);
    }

    /** Answers the screen's last request for a result, as the system would. */
    private Intent reply(String action, Intent data) {
        // Takes the oldest request not yet consumed, checks its action and delivers RESULT_OK with
        // the given data to the screen's result handler. It returns the request's intent so the
        // caller can read its extras or data.
        ShadowActivity.IntentForResult asked = shadowOf(icon).getNextStartedActivityForResult();
        assertEquals(action, asked.intent.getAction());
        shadowOf(icon).receiveResult(asked.intent, Activity.RESULT_OK, data);
        return asked.intent;
    }

    @Test
    public void cameraPhotoIsCroppedUploadedStoredAndShown() throws Exception {
        Host.click(icon.findViewById(R.id.tv_choose_camera));
        answerPermission("允许");
        ShadowActivity.PermissionsRequest request = shadowOf(icon).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Granting in the shadow application and then calling the result handler directly take the
        // place of the system permission prompt.
        shadowOf(icon.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        icon.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        // The capture request names its output Uri in EXTRA_OUTPUT, so the reply carries no data,
        // because the camera writes to that Uri.
        Uri photo = reply(MediaStore.ACTION_IMAGE_CAPTURE, null).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap red = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(0xffff0000);
        // The crop request must take the camera's output Uri as its data. Its reply hands back the
        // cropped bitmap in the "data" extra: a 30 by 30 solid red square.
        assertEquals(photo, reply("com.android.camera.action.CROP", new Intent().putExtra("data", red)).getData());
        Host.click(icon.findViewById(R.id.btn_changeicon));
        Host.waitToast("上传成功");
        assertTrue(icon.isFinishing());

        String avatar = SharepreUtil.getStringValue(icon, "member_avatar", "");
        assertEquals(server.user("10001").get("avatar").getAsString(), avatar);
        // The server serves the cropped picture there; the profile loads it anew.
        byte[] png = new URL(avatar).openStream().readAllBytes();
        // Pixel (5, 5) must be opaque red, so the uploaded bytes are the cropped bitmap and not
        // the camera file.
        assertEquals(0xffff0000, BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(5, 5));
        ImageView shown = profile.get().findViewById(R.id.crimg_icon_in);
        // The old drawable is kept so the wait below needs a new one, not just a non-null one.
        Drawable before = shown.getDrawable();
        profile.pause().resume();
        Host.waitFor(() -> shown.getDrawable() != null && shown.getDrawable() != before);
    }

    @Test
    public void albumAsksFirstARefusalClosesAndAPickIsCropped() throws Exception {
        Host.click(icon.findViewById(R.id.tv_choose_pics));
        // Refusing in the in-app dialog must show the storage hint and close the screen.
        answerPermission("拒绝");
        assertEquals("请在应用管理中打开“存储”访问权限！", ShadowToast.getTextOfLatestToast());
        assertTrue(icon.isFinishing());

        // With storage already granted, a fresh icon screen must go straight to the picker, with
        // no dialog to answer.
        shadowOf(icon.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        icon = Host.open(new Intent(RuntimeEnvironment.getApplication(), IconActivity.class));
        Host.click(icon.findViewById(R.id.tv_choose_pics));
        Uri picked = Uri.parse("content://media/external/images/media/7");
        reply(Intent.ACTION_PICK, new Intent().setData(picked));
        // The picked Uri must become the data of the next request the screen makes.
        assertEquals(picked, shadowOf(icon).getNextStartedActivityForResult().intent.getData());
    }
}
