/*
 * Tests the main screen with a user signed in: its three-tab pager and bottom bar, the IM login
 * and message notifications, the unread dot on the messages tab, and the version check. setUp
 * signs in a new phone number on the server and stores the session, and keeps the uid as the IM
 * account the app is expected to use. open builds MainActivity and keeps its controller; tearDown
 * destroys it and any chat screen still held, so every test must call open. NimStandIn.sendAs
 * delivers a message as if from the given account.
 */
package com.renritix.videochat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.standin.NimStandIn;
import com.quararen.module.im.chat.ChatActivity;
import com.renritix.videochat.AppTestSupport;
import com.renritix.videochat.R;
import com.renritix.videochat.main.recommend.RecommendTabFragment;
import com.renritix.videochat.main.view.NoScrollViewPager;
import com.quararen.biz.resource.ResourceKeys2;
import com.quararen.biz.resource.service.app.AppServiceViewModel;
import com.quararen.ut.CacheStore;
import com.quararen.viewmodel.callback.ResultObserver;
import com.renritix.videochat.updata.DownloadReceiver;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;

import vchat.core.app.VersionGetResponse;
import vchat.core.user.AuthLoginResponse;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private ActivityController<ChatActivity> chat;
    /**
     * The uid as text, which is the account the app logs in to the IM with.
     */
    private String me;

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.loggedOut();
        // loggedOut clears whatever an earlier test left; signedIn then logs in on the server and
        // saves the token and user on the device.
        AuthLoginResponse session = AppTestSupport.signedIn("13900000152");
        me = String.valueOf(session.UserInfo.uid);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        if (chat != null) {
            chat.pause().stop().destroy();
        }
    }

    private MainActivity open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    @Test
    public void threeTabsChangedByTapping() {
        MainActivity main = open();
        NoScrollViewPager pager = main.findViewById(R.id.main_page_view_pager);
        // Three pages, starting on the first, which holds the recommend fragment.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(((MainPagerAdapter) pager.getAdapter()).getItem(0) instanceof RecommendTabFragment);

        CommonNavigator tabs = (CommonNavigator) ((MagicIndicator) main.findViewById(R.id.main_page_magic_indicator)).getNavigator();
        ((View) tabs.getPagerTitleView(2)).performClick();
        assertEquals(2, pager.getCurrentItem());
        // a swipe does not turn the page
        long now = SystemClock.uptimeMillis();
        // A pager that returns false from a touch-down takes no swipe.
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 500, 0)));

    }

    @Test
    public void bottomBarSlidesAwayAndBack() {
        MainActivity main = open();
        View bar = main.findViewById(R.id.main_page_magic_indicator);
        MainPageExtraDataViewMode bars = ViewModelProviders.of(main).get(MainPageExtraDataViewMode.class);
        // 600 ms of looper time lets the slide finish: hidden, the bar sits moved down by its full
        // height and is invisible; shown again, it is back at 0 and visible.
        bars.setBottomBarVisible(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(bar.getHeight(), bar.getTranslationY(), 0f);
        assertEquals(View.INVISIBLE, bar.getVisibility());
        bars.setBottomBarVisible(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0f, bar.getTranslationY(), 0f);
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void theMainScreenLogsInToTheImWithTheTokenFromTheServer() {
        // a login the start restored from an earlier run is dropped
        NIMClient.getService(AuthService.class).logout();
        open();
        // The account the IM logged in with equals the uid the server gave the session.
        AppTestSupport.await("IM login", () -> NimStandIn.get().status() == StatusCode.LOGINED);
        assertEquals(me, NimStandIn.get().currentAccount());

        // what arrives off the chat screens is notified with the app's texts
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        // With no chat screen open, an incoming text is expected to raise exactly one notification
        // carrying the message as its text.
        NimStandIn.get().sendAs("10001", MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, "想你了"));
        AppTestSupport.await("a notification", () -> notifications.size() == 1);
        Notification chat = notifications.getAllNotifications().get(0);
        assertEquals("想你了", chat.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The ticker ends in a fixed phrase; the full ticker is passed as the failure message.
        assertTrue(chat.tickerText.toString(), chat.tickerText.toString().endsWith("给您发来一条消息"));
        // This sender gets a fixed system text instead of the message's own; the wait reads
        // notification 0 again, so the new text is expected in that slot.
        NimStandIn.get().sendAs("system_notify_call", MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, "call"));
        AppTestSupport.await("the system notice", () -> "您收到一条系统消息".equals(
                String.valueOf(notifications.getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT))));
    }

    @Test
    public void messagesTabShowsADotWhileAMessageIsUnread() {
        MainActivity main = open();
        AppTestSupport.await("IM login", () -> NimStandIn.get().status() == StatusCode.LOGINED);
        CommonNavigator tabs = (CommonNavigator) ((MagicIndicator) main.findViewById(R.id.main_page_magic_indicator)).getNavigator();
        // The dot sits inside the title view of tab 1, the messages tab.
        View dot = ((View) tabs.getPagerTitleView(1)).findViewById(R.id.view_msg);
        assertEquals(View.GONE, dot.getVisibility());

        NimStandIn.get().sendAs("10001", MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, "在吗"));
        AppTestSupport.await("the dot", () -> dot.getVisibility() == View.VISIBLE);

        // reading the chat and coming back
        controller.pause().stop();
        // Main is stopped while ChatActivity opens on the sender's conversation; chat is reset to
        // null after its destroy, so tearDown does not destroy it twice.
        chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(main, ChatActivity.class).putExtra("account", "10001")).setup();
        chat.pause().stop().destroy();
        chat = null;
        // Back on the main screen, the dot must go once the message has been read.
        controller.start().resume();
        AppTestSupport.await("no dot", () -> dot.getVisibility() == View.GONE);
    }

    @Test
    public void aNewerVersionIsOfferedAndItsDownloadHandedToTheInstaller() throws Exception {
        // version() returns the server's live version object, so changes here alter its next
        // answer; force 1 asks for a prompt that cannot be dismissed.
        JsonObject version = AppTestSupport.server().version();
        version.addProperty("versionCode", "2");
        version.addProperty("tips", "发现新版本");
        version.addProperty("content", "修复了一些问题");
        version.addProperty("force", 1);
        try {
            open();
            AppTestSupport.await("the update prompt", () -> ShadowDialog.getLatestDialog() != null);
        } finally {
            // Restored in finally, even when the wait fails, so later tests in this JVM see the
            // unchanged version 1 with no force.
            version.addProperty("versionCode", "1");
            version.addProperty("force", 0);
        }
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message is tips, a newline, then content.
        assertEquals("发现新版本\n修复了一些问题", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        assertFalse(shadowOf(prompt).isCancelable());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Context app = RuntimeEnvironment.getApplication();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The app keeps the download id in the user cache; the test uses it to find the queued
        // request.
        long id = CacheStore.of(ResourceKeys2.CacheKeys.userCacheKey).getLong(DownloadReceiver.DOWNLOAD_ID_KEY);
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        assertEquals(AppTestSupport.server().baseUrl() + "files/update/videochat.apk", shadowOf(request).getUri().toString());
        // Marking the request done and sending the completion broadcast is what lets the app move
        // on to install.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        // The install intent is started from the application, typed as an APK and given a uri from
        // the app's file provider.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.renritix.videochat.android7.fileProvider", install.getData().getAuthority());
    }

    @Test
    public void theSameVersionOffersNothing() {
        MainActivity main = open();
        // ViewModelProviders with the activity as owner returns the same view model the screen
        // uses, so the observer sees the screen's own version answer.
        AppServiceViewModel versions = ViewModelProviders.of(main).get(AppServiceViewModel.class);
        // An array lets the anonymous observer set a flag the lambda below can read.
        boolean[] answered = {false};
        versions.getVersionGetLiveData().observe(main, new ResultObserver<VersionGetResponse>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(VersionGetResponse data) {
                answered[0] = true;
            }

            @Override
            public void onError(String msg, int code) {
                answered[0] = true;
            }
        });
        // Either a success or an error counts as an answer; once it has come, no dialog may have
        // been shown.
        AppTestSupport.await("the version answer", () -> answered[0]);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
