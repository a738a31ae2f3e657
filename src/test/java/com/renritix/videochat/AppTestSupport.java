package com.renritix.videochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import com.gallania.base.config.EnvironmentConfig;
import com.quararen.router.Interceptor2;
import com.quararen.router.Router;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quararen.biz.resource.PingManager;
import com.quararen.biz.resource.SessionStore;
import com.quararen.ut.ClickGuard;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.server.ApiServer;
import vchat.core.user.AuthLoginResponse;

/**
 * Shared by the app's screen tests and the start command: the stand-in API server the app is
 * pointed at, the routes the app asks for, and waiting for answers that arrive on other threads.
 */
public final class AppTestSupport {

    private static ApiServer server;

    /** Paths of every route the app asked the router for, in order (the interceptor lets them pass). */
    public static final List<String> routes = new ArrayList<>();

    /** The "url" extra of each of those routes (the page a /web/web route opens), or null. */
    public static final List<String> routeUrls = new ArrayList<>();

    private static final Interceptor2 routeRecorder = postcard -> {
        routes.add(postcard.getPath());
        routeUrls.add(postcard.getExtras().getString("url"));
        return postcard;
    };

    /** The screens the running test opened, for closeScreens. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    private AppTestSupport() {
    }

    /** Keeps a screen the test opens, so that closeScreens closes it. */
    public static <T extends Activity> ActivityController<T> keep(ActivityController<T> controller) {
        screens.add(controller);
        return controller;
    }

    /**
     * Closes the screens the test kept: every test starts the app anew in this one JVM, and a
     * screen left open keeps its observers and timers into later tests.
     */
    public static void closeScreens() {
        try {
            for (ActivityController<?> controller : screens) {
                controller.pause().stop().destroy();
            }
        } finally {
            screens.clear();
        }
    }

    /** Starts the stand-in server once (loopback, free port) and points the app's settings at it. */
    public static synchronized ApiServer server() {
        if (server == null) {
            try {
                server = ApiServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("api.base.url", server.baseUrl());
        System.setProperty("qiniu.upload.url", server.baseUrl());
        System.setProperty("image.base.url", server.baseUrl() + "files/");
        System.setProperty("h5.base.url", server.baseUrl() + "h5/");
        EnvironmentConfig.BASE_URL = server.baseUrl();
        EnvironmentConfig.UPLOAD_URL = server.baseUrl();
        return server;
    }

    /** A session as a previous launch left it: a user logged in by phone on the stand-in server. */
    public static AuthLoginResponse loginOnServer(String mobile) {
        try {
            JsonObject sms = new JsonObject();
            sms.addProperty("mobile", mobile);
            String smsId = post(null, "user/sms/send", sms.toString()).get("smsId").getAsString();
            JsonObject account = new JsonObject();
            account.addProperty("mobile", mobile);
            account.addProperty("code", server().smsCode(mobile));
            account.addProperty("smsId", smsId);
            JsonObject login = new JsonObject();
            login.addProperty("type", "MOBILE");
            login.add("mobileAcount", account);
            return new Gson().fromJson(post(null, "user/auth/login", login.toString()), AuthLoginResponse.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A user logged in by phone on the server, with the session saved on this device. */
    public static AuthLoginResponse signedIn(String mobile) {
        AuthLoginResponse session = loginOnServer(mobile);
        SessionStore.setToken(session.token);
        SessionStore.setUser(session.UserInfo);
        return session;
    }

    /** POSTs the JSON body to the stand-in server as the session of the token (none: null), and answers its JSON. */
    public static JsonObject post(String token, String path, String json) throws IOException {
        Request.Builder request = new Request.Builder().url(server().baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        if (token != null) {
            request.header("X-Token", token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /** No session, and the click guard open. */
    public static void loggedOut() {
        PingManager.INSTANCE.stopPing();
        SessionStore.clearSession();
        SessionStore.setToken("");
        openClickGuard();
    }

    /** The click guard lets one tap through per half second of a clock that each test starts anew. */
    public static void openClickGuard() {
        try {
            Field last = ClickGuard.class.getDeclaredField("lastAllowed");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Records the routes the app navigates to from now on. */
    public static void recordRoutes() {
        routes.clear();
        routeUrls.clear();
        Router.addInterceptor(routeRecorder);
    }

    /** Runs the main looper until the condition holds (answers come from the io threads). */
    public static void await(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The activity that the given one started (the router starts it after its interceptors have
     * run on a pool thread), or else one started from the application context.
     */
    public static Intent nextStarted(Activity from) {
        Application app = RuntimeEnvironment.getApplication();
        await("an activity started from " + from.getClass().getSimpleName(), () ->
                shadowOf(from).peekNextStartedActivity() != null || shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(app).getNextStartedActivity();
    }

    /**
     * Picks a picture in the image picker's chooser that the activity shows: from the gallery, then
     * cropped (the crop screen writes where the output uri of the picker's provider points).
     */
    public static void pickPicture(Activity activity) throws IOException {
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        chooser.findViewById(com.quararen.imagepicker.R.id.view2).performClick();
        await("gallery opened", () -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File cropped = new File(activity.getCacheDir(), "imagepicker/" + output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
    }

    /** The first view under root (root included) that matches, or null. */
    public static View find(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts, hints and images a person sees on the activity's screen, one per line. */
    public static String describe(Activity activity) {
        StringBuilder sb = new StringBuilder();
        describe(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void describe(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // an id of no resource package (View.generateViewId) has no name
        int viewId = view.getId();
        String id = viewId != View.NO_ID && (viewId >>> 24) != 0 ? view.getResources().getResourceEntryName(viewId) : "";
        if (view instanceof EditText) {
            EditText et = (EditText) view;
            sb.append("  [").append(id).append("] input: ")
                    .append(et.getText().length() > 0 ? et.getText() : "(" + et.getHint() + ")").append('\n');
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                sb.append("  [").append(id).append("] ").append(text)
                        .append(view.isClickable() ? (view.isEnabled() ? "  (button)" : "  (button, disabled)") : "")
                        .append('\n');
            }
        } else if (view instanceof ImageView && !id.isEmpty()) {
            sb.append("  [").append(id).append("] image")
                    .append(((ImageView) view).getDrawable() == null ? " (empty)" : "").append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), sb);
            }
        }
    }
}
