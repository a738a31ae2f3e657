/*
 * Exercises Router on top of ARouter. init registers the route tables, navigate resolves a path
 * and passes the URL query along as string extras, and a RouteListener reports arrival or an error
 * type. The outcomes list records each callback by name, so the tests compare its string form.
 * Routing finishes on the main thread after work on another thread, so awaitStartedActivity
 * alternates idling the main looper with short sleeps until an activity start is recorded.
 */
package com.quararen.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.renritix.module.login.LoginByPhoneActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    private Application app;
    /**
     * Filled in callback order by listener(); its toString, such as "[arrival]", is what the tests
     * assert on.
     */
    private final List<String> outcomes = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before any navigate or getService call in the tests, so the route and provider
        // tables are in place.
        Router.init(app);
    }

    private RouteListener listener() {
        return new RouteListener() {
            @Override
            public void onArrival() {
                outcomes.add("arrival");
            }

            @Override
            public void onError(ErrorType errorType, String msg) {
                // Records the enum constant's name, such as LOSTURL for a path with no route.
                outcomes.add(errorType.name());
            }
        };
    }

    /** ARouter runs the interceptors on its own thread and starts the activity on the main one. */
    private Intent awaitStartedActivity() throws InterruptedException {
        // Up to 200 rounds with a 20 ms sleep each, about four seconds of real time, before it
        // gives up with null.
        for (int i = 0; i < 200; i++) {
            // Idling first runs any start work the router has posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void urlQueryBecomesExtrasOfTheRoutedActivity() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // a Kotlin @Route activity, found through the tables kapt generated
        Router.navigate(activity, new RouteBuilder("/login/loginByPhone?id=7&name=a%20b&url=http%3A%2F%2Fh%2Fp?x=1&y=2")
                .setCallback(listener()));

        Intent intent = awaitStartedActivity();
        // If the intent is null, the recorded outcomes serve as the failure message.
        assertNotNull(outcomes.toString(), intent);
        assertEquals(LoginByPhoneActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("7", intent.getStringExtra("id"));
        assertEquals("a b", intent.getStringExtra("name"));
        // url= takes the whole rest of the query
        assertEquals("http://h/p?x=1&y=2", intent.getStringExtra("url"));
        // The arrival callback can come after the start, so the looper is idled again before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[arrival]", outcomes.toString());
    }

    @Test
    public void queryParsingSkipsIncompletePairsAndKeepsTheLastValue() {
        // Of the six pairs, "=x" has no key, "e=" has no value and "n" has no '=', so only k and s
        // remain; k=2 overwrites k=1, and s is percent-decoded.
        Map<String, String> params = Router.parseQueryParams(Uri.parse("/a/b?k=1&=x&e=&n&k=2&s=%E4%BD%A0"));
        assertEquals(2, params.size());
        assertEquals("2", params.get("k"));
        assertEquals("你", params.get("s"));
        // A URI with no query gives null, not an empty map.
        assertNull(Router.parseQueryParams(Uri.parse("/a/b")));
    }

    @Test
    public void unknownPathIsReportedLostAndTablesOfArouterApiAreRegistered() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Router.navigate(activity, new RouteBuilder("/login/nothing?id=1").setCallback(listener()));
        // Asserted straight after navigate, with no looper idling in between.
        assertEquals("[LOSTURL]", outcomes.toString());
        assertNull(shadowOf(app).getNextStartedActivity());
        // the provider tables that arouter-api ships reach ARouter through Router.init
        assertTrue(Router.getService("/arouter/service/autowired") instanceof AutowiredService);
    }
}
