/*
 * Tests that DownloadHelper queues the update on the system DownloadManager and that the
 * completion broadcast opens the package installer only for the id it queued. The test enqueues a
 * download, marks it successful in the shadow, then sends completion broadcasts for a foreign id
 * and for its own id.
 */
package com.renritix.videochat.updata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.renritix.videochat.AppTestSupport;

/** The update is downloaded by the DownloadManager and, once complete, installed through the FileProvider. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * This is the application context; broadcasts and started activities are read back from its
     * shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private void complete(long id) {
        // The download id goes in the extra so the receiver can tell its own download from another
        // app's.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Broadcast receivers run on the main looper, so it is idled before any started activity
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void finishedDownloadOpensTheInstallerOnlyForTheAppsOwnDownload() {
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = new DownloadHelper(app).enqueue2(AppTestSupport.server().baseUrl() + "files/vchat-2.0.apk", "vchat-2.0.apk", "新版本");
        DownloadManager.Request request = shadowOf(dm).getRequest(id);
        // The request may only use Wi-Fi.
        assertEquals(DownloadManager.Request.NETWORK_WIFI, shadowOf(request).getAllowedNetworkTypes());
        // The download is marked finished so that the receiver sees it as complete.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);

        // another app's download finishing is not ours to install
        complete(id + 100);
        assertNull(shadowOf(app).getNextStartedActivity());

        complete(id);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.renritix.videochat.android7.fileProvider", install.getData().getAuthority());
        assertTrue(install.getData().getPath(), install.getData().getPath().endsWith("/vchat-2.0.apk"));
        // The installer needs the read grant to open the content URI that FileProvider hands out.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
