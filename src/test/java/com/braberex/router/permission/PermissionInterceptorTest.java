/*
 * Robolectric tests checking that routing to an activity marked @Permission(CAMERA) goes through
 * the permission interceptor. setUp registers a route for /permtest/camera, adds a listener that
 * records denied permissions and builds a host activity; navigate() records either the arrival or
 * the error type in outcomes. Each test waits with idleUntil before asserting. A granted
 * permission must arrive and start CameraActivity. A denied one must raise the system request, and
 * answering it with DENIED must interrupt the route and tell the listener.
 */
package com.braberex.router.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braberex.router.permission.annotation.Permission;
import com.quararen.permission.PermissionHelper;
import com.quararen.router.RouteBuilder;
import com.quararen.router.RouteListener;
import com.quararen.router.Router;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The route permission gate, registered from the interceptor table that arouter-compiler generates. */
@RunWith(RobolectricTestRunner.class)
public class PermissionInterceptorTest {

    @Permission(Manifest.permission.CAMERA)
    public static class CameraActivity extends Activity {
    }

    private Application app;
    private FragmentActivity activity;
    private final List<String> outcomes = new ArrayList<>();
    private final List<String> denied = new ArrayList<>();
    private final PermissionListenerRegistry.PermissionListener deniedListener =
            new PermissionListenerRegistry.PermissionListener() {
                @Override
                public void onPermissionDenied(FragmentActivity activity, String permission) {
                    denied.add(permission);
                }
            };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Router.init(app);
        PermissionHelper.init(app);
        ARouter.getInstance().addRouteGroup(new IRouteGroup() {
            @Override
            public void loadInto(Map<String, RouteMeta> atlas) {
                // Registers CameraActivity under /permtest/camera in group permtest, so Router can
                // resolve the path that navigate() uses.
                atlas.put("/permtest/camera", RouteMeta.build(RouteType.ACTIVITY, CameraActivity.class,
                        "/permtest/camera", "permtest", null, -1, Integer.MIN_VALUE));
            }
        });
        // denied collects what the registry reports, and both tests check it.
        PermissionListenerRegistry.getInstance().addListener(deniedListener);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private void navigate() {
        Router.navigate(activity, new RouteBuilder("/permtest/camera").setCallback(new RouteListener() {
            @Override
            public void onArrival() {
                outcomes.add("arrival");
            }

            @Override
            public void onError(ErrorType errorType, String msg) {
                outcomes.add(errorType.name());
            }
        }));
    }

    /** ARouter runs the interceptors on its own thread; they and the start of the activity post to the main one. */
    private void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Polls up to 200 times, 20 ms apart (about 4 seconds plus idle time), draining the main
        // looper on each round so posted work runs; the final idle runs anything posted after the
        // condition became true.
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedPermissionLetsTheNavigationThrough() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        navigate();
        idleUntil(() -> !outcomes.isEmpty());

        // Exactly one callback must have come, and it must be the arrival, not an error.
        assertEquals("[arrival]", outcomes.toString());
        // The started intent must name CameraActivity, showing that the route went on to the real
        // activity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, denied.size());
    }

    @Test
    public void refusedPermissionStopsTheNavigationAndTellsTheListeners() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        navigate();
        ShadowActivity shadowActivity = shadowOf(activity);
        // Waits until a permission request appears on the host activity; that request carries the
        // code needed to answer it.
        idleUntil(() -> shadowActivity.getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowActivity.getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        // Answering with DENIED through the host activity's onRequestPermissionsResult stands for
        // the user refusing the dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idleUntil(() -> !outcomes.isEmpty());

        // The route must end in exactly one INTERRUPT error, and the listener must have seen
        // CAMERA exactly once.
        assertEquals("[INTERRUPT]", outcomes.toString());
        assertEquals("[" + Manifest.permission.CAMERA + "]", denied.toString());
        // only the system's permission dialog was started
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            // Every started intent must have no component, so CameraActivity was never started.
            assertNull(started.getComponent());
        }
    }
}
