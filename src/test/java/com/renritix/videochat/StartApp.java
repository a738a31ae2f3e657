/*
 * Runs the whole app as a scripted session that makes no assertions of its own. It starts the
 * shared server, clears the session and launches the activity named by the package's launch
 * intent. Each screen's started intent is then handed to Robolectric to build the next screen.
 * Between steps it advances the main looper's clock or waits on background work with
 * AppTestSupport.await. show prints each screen's visible texts and saves a PNG of its decor view,
 * and the shot counter makes the file names sort in the order the screens appeared.
 */
package com.renritix.videochat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import stubs.server.ApiServer;

/**
 * The README's start command (not part of the test run): starts the stand-in API server, then the
 * app under Robolectric from its Application and its launcher activity, and follows it from the
 * splash to the login screen and through a login by phone to the main screen, printing what each
 * screen shows and saving a screenshot of it in target/screens.
 *
 * mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Typed into the login form, and also the key under which the server's SMS log is read back.
     */
    private static final String PHONE = "13912345678";

    /**
     * Relative to the working directory; created on the first screenshot only.
     */
    private final File screens = new File("target/screens");
    private int shot;

    @Test
    public void startAndLogInByPhone() throws Exception {
        ApiServer server = AppTestSupport.server();
        say("stand-in API server on " + server.baseUrl());
        AppTestSupport.loggedOut();
        AppTestSupport.recordRoutes();

        Application app = RuntimeEnvironment.getApplication();
        say("application " + app.getClass().getName() + " started");
        // The launcher activity comes from the manifest through the package manager, so the run
        // starts where a device would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        show(splash, "splash");
        // 3600 ms end the splash countdown, and 2000 more let the splash move on to the login
        // route by itself.
        pass(3600);
        show(splash, "splash, skip unlocked");
        pass(2000);

        Activity login = follow(splash);
        show(login, "login");
        say("tap " + text(login, com.renritix.module.login.R.id.phone_btn));
        login.findViewById(com.renritix.module.login.R.id.phone_btn).performClick();

        Activity byPhone = follow(login);
        show(byPhone, "login by phone");
        say("type phone " + PHONE + ", tap " + text(byPhone, com.renritix.module.login.R.id.smsSendBtn));
        ((EditText) byPhone.findViewById(com.renritix.module.login.R.id.phoneEt)).setText(PHONE);
        byPhone.findViewById(com.renritix.module.login.R.id.smsSendBtn).performClick();
        // Two waits: the code shows up in the server's log once the request is handled, and the
        // disabled button shows the screen has started its countdown.
        AppTestSupport.await("the SMS code", () -> server.smsCode(PHONE) != null);
        AppTestSupport.await("the countdown", () -> !byPhone.findViewById(com.renritix.module.login.R.id.smsSendBtn).isEnabled());
        String code = server.smsCode(PHONE);
        ((EditText) byPhone.findViewById(com.renritix.module.login.R.id.verifyCodeEt)).setText(code);
        show(byPhone, "code received (" + code + " from the stand-in's SMS log)");
        say("tap " + text(byPhone, com.renritix.module.login.R.id.loginBtn));
        // The send tap has just passed the click guard and little looper time has gone by, so the
        // guard is reopened or the login tap would be dropped.
        AppTestSupport.openClickGuard();
        byPhone.findViewById(com.renritix.module.login.R.id.loginBtn).performClick();
        // Polls the session until the login answer has been stored on this device.
        AppTestSupport.await("the login", com.quararen.biz.resource.SessionStore::isLoggedIn);

        say("logged in: uid " + com.quararen.biz.resource.SessionStore.getUid()
                + ", nickname " + com.quararen.biz.resource.SessionStore.getUser().nickname);
        say("routes asked for: " + AppTestSupport.routes);
        say("login screen " + (byPhone.isFinishing() ? "closed" : "still open"));

        // follow builds whatever the phone login screen started, which here is expected to be the
        // main screen.
        Activity main = follow(byPhone);
        // First wait for the hot-list request, then let 500 ms pass for layout, then wait until
        // describe finds no image marked empty.
        AppTestSupport.await("the hot anchors", () -> !server.calls("bigv/homepage/hotList").isEmpty());
        pass(500);
        // the banner and the anchors' photos load from the server on Glide's threads
        AppTestSupport.await("the pictures", () -> !AppTestSupport.describe(main).contains("(empty)"));
        show(main, "main: recommend tab (推荐)");
    }

    /**
     * The intent carries only a class name, so the class is loaded by name; setup runs create,
     * start and resume with that intent attached.
     */
    private Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the activity that the given one started (through the router). */
    private Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = AppTestSupport.nextStarted(from);
        say(from.getClass().getSimpleName() + (from.isFinishing() ? " finished" : "") + " -> "
                + next.getComponent().getShortClassName());
        return start(next);
    }

    private void pass(long millis) {
        say("... " + millis + " ms pass");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Wraps the view's text in quotes for the log; the id must belong to a TextView or the cast
     * fails.
     */
    private static String text(Activity activity, int id) {
        return "\"" + ((android.widget.TextView) activity.findViewById(id)).getText() + "\"";
    }

    /**
     * Idles the looper first so posted updates appear; without a laid-out size the screen is
     * printed but no screenshot is taken.
     */
    private void show(Activity activity, String title) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        say("== " + title + " (" + activity.getClass().getSimpleName() + ")");
        System.out.print(AppTestSupport.describe(activity));
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            screens.mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // For example, the third shot taken on LoginActivity is saved as 03-LoginActivity.png,
            // since shot is incremented before use.
            File file = new File(screens, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            say("  screenshot " + file.getPath());
        }
    }

    private static void say(String line) {
        System.out.println(line);
    }
}
