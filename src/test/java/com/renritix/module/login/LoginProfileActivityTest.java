/*
 * Checks LoginProfileActivity for a user signed in during setUp. The user's uid is kept so the
 * test can read the stored user record and uploaded files back from the stubbed server. One test
 * edits the nickname and follows the commit button through the edit and the save. The other picks
 * a picture through AppTestSupport.pickPicture and expects the upload to become the user's
 * portrait.
 */
package com.renritix.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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


import stubs.server.ApiServer;
import vchat.core.user.AuthLoginResponse;

@RunWith(RobolectricTestRunner.class)
public class LoginProfileActivityTest {

    private ApiServer server;
    /**
     * This uid keys server.user lookups, and it also appears in the storage path of the uploaded
     * avatar.
     */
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
        // The commit button is disabled without an edit, enabled once a name is typed, and
        // disabled again after the save.
        assertFalse(activity.findViewById(R.id.commitBtn).isEnabled());
        ((EditText) activity.findViewById(R.id.nameEt)).setText("Neo");
        assertTrue(activity.findViewById(R.id.commitBtn).isEnabled());
        activity.findViewById(R.id.commitBtn).performClick();

        // The local session updates only after the server answers, so the test polls before
        // checking the server copy.
        AppTestSupport.await("nickname saved", () -> "Neo".equals(SessionStore.getUser().nickname));
        assertEquals("Neo", server.user(uid).get("nickname").getAsString());
        assertFalse(activity.findViewById(R.id.commitBtn).isEnabled());
    }

    @Test
    public void avatarPickedCroppedUploadedAndSetAsPortrait() throws Exception {
        // The permission is granted up front so the picker is not held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginProfileActivity activity = Robolectric.buildActivity(LoginProfileActivity.class).setup().get();
        activity.findViewById(R.id.headIv).performClick();
        AppTestSupport.pickPicture(activity);

        // A portrait id has the form "a:" plus a storage key, so the test polls until that prefix
        // appears.
        AppTestSupport.await("portrait set", () -> server.user(uid).getAsJsonObject("portrait").get("id").getAsString().startsWith("a:"));
        // substring(2) drops the "a:" prefix; for example, "a:avatar/7/x.jpg" gives
        // "avatar/7/x.jpg".
        String key = server.user(uid).getAsJsonObject("portrait").get("id").getAsString().substring(2);
        assertTrue(key.startsWith("avatar/" + uid + "/"));
        // The key must name a file the server actually stored.
        assertNotNull(server.file(key));
        AppTestSupport.await("session portrait", () -> SessionStore.getUser().portrait != null);
    }
}
