/*
 * Tests the avatar flow on UserActivity. setUp registers and logs in a user on FinanceApiServer;
 * menu opens the icon popup and taps one of its items; and writePicture acts as the gallery or
 * camera app by writing a small PNG to the URI the request named. Each test feeds the result back
 * with receiveResult, then checks the saved icon file, the image view, the icon reloaded after the
 * bitmap cache is emptied, and the full-screen view.
 */
package com.telnovan.financing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.telnovan.financing.R;
import com.telnovan.financing.ui.gesture.UserStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import stub.api.FinanceApiServer;

/** The avatar: picked from the gallery, cropped, saved for the user and shown full screen. */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {

    @Before
    public void setUp() {
        // The picture and icon files are written while storage reports this state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FinanceApiServer.start().register("13955000031", "abc123");
        Steps.login("13955000031", "abc123");
    }

    private static void menu(UserActivity user, int item) {
        Steps.tap(user, R.id.user_usericon_setting);
        // The popup is not part of the activity's views, so the most recent one is taken from the
        // application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(item).performClick();
    }

    /** The gallery or camera app writes its picture where the app asked. */
    private static Uri writePicture(Intent request) throws Exception {
        // The app names the output location in EXTRA_OUTPUT, and the test writes to its path as a
        // plain file.
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        FileOutputStream out = new FileOutputStream(output.getPath());
        // An 8x8 PNG is enough to give a non-empty image that can be decoded.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return output;
    }

    @Test
    public void pickCropSaveAndShowTheAvatar() throws Exception {
        UserActivity user = Steps.open(UserActivity.class, null);
        menu(user, R.id.user_openPhtots);
        Intent pick = shadowOf(user).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // The gallery request asks for cropping through the "crop" extra, so no separate crop step
        // follows.
        assertEquals("true", pick.getStringExtra("crop"));
        Uri output = writePicture(pick);
        // The result intent is empty, so the saved icon can only come from the file written at the
        // requested output.
        shadowOf(user).receiveResult(pick, Activity.RESULT_OK, new Intent());

        File icon = UserStore.getIconFile("usericon.png");
        assertTrue(icon.length() > 0);
        // The temporary picture is deleted once the icon has been saved.
        assertFalse(new File(output.getPath()).exists());
        assertNotNull(((ImageView) user.findViewById(R.id.user_usericon)).getDrawable());
        // Emptying the cache makes getUserIcon load the icon from the saved file.
        UserStore.bitmapCache.clear();
        assertNotNull(UserStore.getUserIcon());

        menu(user, R.id.user_openBigimg);
        ImageShowActivity show = Steps.openNext(user, ImageShowActivity.class);
        assertTrue(((ImageView) show.findViewById(R.id.image_show)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aPhotoFromTheCameraIsCroppedBeforeItIsSaved() throws Exception {
        UserActivity user = Steps.open(UserActivity.class, null);
        // a cancelled camera starts no crop
        menu(user, R.id.user_openCamera);
        // A cancelled capture must start nothing, which the null check right after confirms.
        shadowOf(user).receiveResult(shadowOf(user).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(user).getNextStartedActivity());
        menu(user, R.id.user_openCamera);
        Intent capture = shadowOf(user).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri photo = writePicture(capture);
        shadowOf(user).receiveResult(capture, Activity.RESULT_OK, new Intent());
        // A successful capture leads to a crop request on the same photo URI, and only the crop's
        // result saves the icon.
        Intent crop = shadowOf(user).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(photo, crop.getData());
        shadowOf(user).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertTrue(UserStore.getIconFile("usericon.png").length() > 0);
    }
}
