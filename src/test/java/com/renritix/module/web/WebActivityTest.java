/*
 * Opens WebActivity through the router path "/web/web" with a url string, and checks how the
 * session token reaches H5 pages. The token is carried in the fragment of the loaded address and
 * returned by the page's JS bridge registered as "_dsbridge". openWeb starts from a plain
 * Activity, so the router's Intent can be captured and checked before WebActivity is built from
 * it. The bridge's call(method, argsJson) is invoked by reflection and answers a JSON string with
 * a code and data.
 */
package com.renritix.module.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.gallania.base.config.WebUrls;
import com.quararen.biz.resource.PingManager;
import com.quararen.router.RouteBuilder;
import com.quararen.router.Router;
import com.quararen.web.XWebView;
import com.renritix.videochat.AppTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import vchat.core.user.AuthLoginResponse;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * The token of the session signed in during setUp, which the pages and the bridge must return.
     */
    private String token;

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.loggedOut();
        AuthLoginResponse session = AppTestSupport.signedIn("13900000581");
        token = session.token;
    }

    @After
    public void tearDown() {
        PingManager.INSTANCE.stopPing();
    }

    /** "/web/web" loads the H5 page, with the token the web config (registered at start) appends. */
    @Test
    public void webRouteLoadsThePageWithTheSessionToken() {
        WebActivity activity = openWeb(WebUrls.INSTANCE.getRechargeUrl()).get();
        // The shadow records the last address passed to the web view's load call.
        String loaded = shadowOf(webView(activity)).getLastLoadedUrl();
        Uri uri = Uri.parse(loaded);
        assertEquals(Uri.parse(WebUrls.INSTANCE.getRechargeUrl()).getPath(), uri.getPath());
        // The token is appended after the page's own route in the fragment, so "/recharge" becomes
        // "/recharge?token=" plus the token.
        assertEquals("/recharge?token=" + token, uri.getFragment());

        // a page without a fragment gets the token as its whole fragment
        WebActivity help = openWeb(WebUrls.INSTANCE.getHelpUrl()).get();
        assertEquals("?token=" + token, Uri.parse(shadowOf(webView(help)).getLastLoadedUrl()).getFragment());
    }

    /** The page's JS API: getToken answers the session token, hideToolbar hides the title bar, closeWeb closes. */
    @Test
    public void jsApiGetTokenHideToolbarCloseWeb() throws Exception {
        WebActivity activity = openWeb(WebUrls.INSTANCE.getAuditUrl()).get();
        // This is the object registered with the web view under the bridge name.
        Object bridge = shadowOf(webView(activity)).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // setAccessible lets the reflective call work even when the bridge class is not public.
        call.setAccessible(true);

        // Code 0 marks a handled call, and data carries the token as a string.
        JSONObject answer = new JSONObject((String) call.invoke(bridge, "getToken", "{\"data\":null}"));
        assertEquals(0, answer.getInt("code"));
        assertEquals(token, answer.getString("data"));

        Toolbar toolbar = (Toolbar) AppTestSupport.find(activity.getWindow().getDecorView(), v -> v instanceof Toolbar);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        call.invoke(bridge, "hideToolbar", "{}");
        // Hiding takes effect asynchronously, so the test polls for GONE.
        AppTestSupport.await("toolbar hidden", () -> toolbar.getVisibility() == View.GONE);

        // An unknown method answers code -1 instead of throwing.
        assertEquals(-1, new JSONObject((String) call.invoke(bridge, "noSuchMethod", "{}")).getInt("code"));
        call.invoke(bridge, "closeWeb", "{}");
        assertTrue(activity.isFinishing());
    }

    /** A page outside the app's H5 pages gets no session token, in its address or from getToken. */
    @Test
    public void outsidePageGetsNoToken() throws Exception {
        // The address is served by the stub server and lies outside the app's H5 pages.
        String outside = AppTestSupport.server().baseUrl() + "files/ad/outside.html";
        WebActivity activity = openWeb(outside).get();
        // The address loads unchanged, with no token fragment added.
        assertEquals(outside, shadowOf(webView(activity)).getLastLoadedUrl());
        Object bridge = shadowOf(webView(activity)).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        // getToken answers an empty string for this page.
        assertEquals("", new JSONObject((String) call.invoke(bridge, "getToken", "{\"data\":null}")).getString("data"));
    }

    /** The page's uploadImage: a picked picture is uploaded, and the page gets its key and a url that serves it. */
    @Test
    public void jsApiUploadImageAnswersTheKeyAndItsUrl() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebActivity activity = openWeb(WebUrls.INSTANCE.getAuditUrl()).get();
        Object bridge = shadowOf(webView(activity)).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        // "_dscbstub" names the page callback "uploaded", so the answer arrives later as
        // JavaScript run in the page.
        call.invoke(bridge, "uploadImage", "{\"data\":null,\"_dscbstub\":\"uploaded\"}");
        AppTestSupport.pickPicture(activity);

        AppTestSupport.await("the page's answer", () -> shadowOf(webView(activity)).getLastEvaluatedJavascript() != null);
        String script = shadowOf(webView(activity)).getLastEvaluatedJavascript();
        // The script has the form uploaded("<json>");. Cutting "uploaded(" and the last two
        // characters ");" leaves a JSON string literal, which is wrapped in brackets so
        // getString(0) unescapes it before it is parsed as an object.
        JSONObject answer = new JSONObject(new JSONArray("[" + script.substring("uploaded(".length(), script.length() - 2) + "]").getString(0));
        assertEquals(1, answer.getInt("success"));
        // The returned url must serve, over plain HTTP, the same bytes the server stored under the
        // key; try-with-resources closes the response.
        try (Response image = new OkHttpClient().newCall(new Request.Builder().url(answer.getString("url")).build()).execute()) {
            assertEquals(200, image.code());
            assertArrayEquals(AppTestSupport.server().file(answer.getString("key")), image.body().bytes());
        }
    }

    private static ActivityController<WebActivity> openWeb(String url) {
        // Router.navigate needs an activity to start from, and the Intent it starts is captured
        // instead of being launched.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.navigate(from, new RouteBuilder("/web/web").withString("url", url));
        Intent intent = AppTestSupport.nextStarted(from);
        // Confirms that the route resolves to WebActivity before the activity is built from the
        // Intent.
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebActivity.class, intent).setup();
    }

    private static XWebView webView(WebActivity activity) {
        return (XWebView) AppTestSupport.find(activity.getWindow().getDecorView(), v -> v instanceof XWebView);
    }
}
