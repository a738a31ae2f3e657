package com.renritix.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.quararen.biz.resource.PingManager;
import com.quararen.biz.resource.SessionStore;
import com.renritix.videochat.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubs.server.ApiServer;
import vchat.core.user.AuthLoginResponse;

@RunWith(RobolectricTestRunner.class)
public class LoginProfileActivityTest {

    private ApiServer server;
    private int uid;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loggedOut();
        AuthLoginResponse session = AppTestSupport.signedIn("13900000041");
        uid = session.UserInfo.uid;
    }

    @After
    public void tearDown() {
        PingManager.INSTANCE.stopPing();
    }

    @Test
    public void nicknameEditReachesTheServerAndTheSession() {
        LoginProfileActivity activity = Robolectric.buildActivity(LoginProfileActivity.class).setup().get();
        assertFalse(activity.findViewById(R.id.commitBtn).isEnabled());
        ((EditText) activity.findViewById(R.id.nameEt)).setText("Neo");
        assertTrue(activity.findViewById(R.id.commitBtn).isEnabled());
        activity.findViewById(R.id.commitBtn).performClick();

        AppTestSupport.await("nickname saved", () -> "Neo".equals(SessionStore.getUser().nickname));
        assertEquals("Neo", server.user(uid).get("nickname").getAsString());
        assertFalse(activity.findViewById(R.id.commitBtn).isEnabled());
    }

    @Test
    public void avatarPickedCroppedUploadedAndSetAsPortrait() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginProfileActivity activity = Robolectric.buildActivity(LoginProfileActivity.class).setup().get();
        activity.findViewById(R.id.headIv).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        chooser.findViewById(com.quararen.imagepicker.R.id.view2).performClick();
        AppTestSupport.await("gallery opened", () -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // the crop screen writes where the output uri of the picker's provider points
        File cropped = new File(activity.getCacheDir(), "imagepicker/" + output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(cropped)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);

        AppTestSupport.await("portrait set", () -> server.user(uid).getAsJsonObject("portrait").get("id").getAsString().startsWith("a:"));
        String key = server.user(uid).getAsJsonObject("portrait").get("id").getAsString().substring(2);
        assertTrue(key.startsWith("avatar/" + uid + "/"));
        assertNotNull(server.file(key));
        AppTestSupport.await("session portrait", () -> SessionStore.getUser().portrait != null);
    }
}
