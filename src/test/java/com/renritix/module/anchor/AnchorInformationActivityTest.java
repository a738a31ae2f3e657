package com.renritix.module.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallania.base.dialog.ShareDialogFragment;
import com.google.gson.Gson;
import com.gallania.base.route.RoutePaths;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.quararen.biz.resource.PingManager;
import com.quararen.biz.resource.SessionStore;
import com.quararen.module.im.chat.ChatActivity;
import com.quararen.ut.json.JsonUtils;
import com.renritix.module.anchor.information.InformationFragment;
import com.renritix.module.anchor.information.InformationViewModel;
import com.renritix.module.anchor.page.AnchorEvaluateActivity;
import com.renritix.videochat.AppTestSupport;
import com.renritix.videochat.R;
import com.renritix.videochat.module.video.VideoChatActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ApiServer;
import stubs.server.MeEndpoints;
import vchat.core.chat.CallingInfo;
import vchat.core.metadata.BigV;
import vchat.core.rich.CoinGetResponse;
import vchat.core.user.AuthLoginResponse;

/** The anchor profile, its info tab and impressions and its share sheet. */
@RunWith(RobolectricTestRunner.class)
public class AnchorInformationActivityTest {

    private ApiServer server;
    private int uid;

    /** Before the Application starts: the gift list's client takes the server's address at start. */
    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loggedOut();
        AppTestSupport.recordRoutes();
    }

    @After
    public void tearDown() {
        AppTestSupport.closeScreens();
        System.clearProperty(UMShareAPI.ACCOUNT_SETTING);
        PingManager.INSTANCE.stopPing();
    }

    private void login(String mobile) {
        AuthLoginResponse session = AppTestSupport.signedIn(mobile);
        uid = session.UserInfo.uid;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        AppTestSupport.keep(controller);
        return controller.setup().visible().get();
    }

    /** The profile as a list row opens it (the BigV as JSON), once the server's intimacy, ext and comments are in. */
    private AnchorInformationActivity openProfile(int anchor) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnchorInformationActivity.class)
                .putExtra(RoutePaths.Anchor.INFORMATION_BIG_V, AnchorInformationViewModelTest.bigVJson(anchor));
        AnchorInformationActivity profile = open(AnchorInformationActivity.class, intent);
        AppTestSupport.await("intimacy, ext and comments", () -> ((RecyclerView) profile.findViewById(R.id.tvRank)).getChildCount() > 0
                && information(profile).getViewModel().getBigVExtLiveData().get() != null
                && !information(profile).getAdapter().getData().isEmpty());
        return profile;
    }

    private static InformationFragment information(AnchorInformationActivity profile) {
        return (InformationFragment) profile.getSupportFragmentManager().findFragmentById(R.id.fragment_information);
    }

    /** The visible texts under the view, in order, joined by "|". */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(sb.length() > 0 ? "|" : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** The anchor's info, price, fans and follow state, and the top of the intimacy board. */
    @Test
    public void profileShowsTheAnchorAndItsTopIntimacy() {
        login("13900000931");
        AnchorInformationActivity profile = openProfile(10001);
        String fans = "粉丝 " + new Gson().fromJson(AnchorInformationViewModelTest.bigVJson(10001), BigV.class).fans;
        assertTrue(texts(profile.getWindow().getDecorView()),
                texts(profile.getWindow().getDecorView()).contains("Lina|在线|Singer, likes late talks|" + fans + "|30 金币/分钟|关注|亲密榜"));
        // the three closest on the total board; the seed has two for this anchor
        assertEquals(2, ((RecyclerView) profile.findViewById(R.id.tvRank)).getChildCount());

        // the photo banner's dots mark the shown photo, first the first, then the next
        ViewGroup banner = profile.findViewById(R.id.anchor_photo);
        ViewGroup dots = (ViewGroup) banner.getChildAt(1);
        assertTrue(dots.getChildAt(0).isSelected());
        assertFalse(dots.getChildAt(1).isSelected());
        ((ViewPager) banner.getChildAt(0)).setCurrentItem(1);
        assertFalse(dots.getChildAt(0).isSelected());
        assertTrue(dots.getChildAt(1).isSelected());
        assertTrue(dots.getChildAt(1).getLayoutParams().width > dots.getChildAt(0).getLayoutParams().width);
    }

    /** A call tapped before the anchor is in (here it never is: no such anchor) dials nothing and leaves the button enabled. */
    @Test
    public void callBeforeTheAnchorLoadsLeavesTheButtonEnabled() {
        login("13900000934");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnchorInformationActivity.class)
                .putExtra(RoutePaths.Anchor.INFORMATION_BIG_V_ID, 99999);
        AnchorInformationActivity profile = open(AnchorInformationActivity.class, intent);
        View call = profile.findViewById(R.id.btn_outgoing_call);
        call.performClick();
        assertTrue(call.isEnabled());
        assertNull(shadowOf(profile).peekNextStartedActivityForResult());
    }

    /** Private message opens the chat with the anchor. */
    @Test
    public void privateMessageOpensTheChatWithTheAnchor() {
        login("13900000932");
        AnchorInformationActivity profile = openProfile(10002);
        profile.findViewById(R.id.btn_private_message).performClick();
        Intent chat = AppTestSupport.nextStarted(profile);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10002", chat.getStringExtra(RoutePaths.Im.ACCOUNT_KEY));
    }

    /** The gift picker is for the anchor; a sent gift goes to the anchor and plays on the profile. */
    @Test
    public void giftFromTheProfileGoesToTheAnchorAndPlaysThere() {
        login("13800000003");
        // signed in to the IM too, as at start: the gift also goes to the anchor as an IM message
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(uid), "nim-token"));
        CoinGetResponse coins = new CoinGetResponse();
        coins.balance = MeEndpoints.coins(server, uid);
        SessionStore.setCoinInfo(coins);
        AnchorInformationActivity profile = openProfile(10001);
        profile.findViewById(R.id.btn_gift).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        AppTestSupport.await("the gifts", () -> texts(picker.getWindow().getDecorView()).contains("Rose"));

        ((View) AppTestSupport.find(picker.getWindow().getDecorView(),
                v -> v instanceof TextView && "Rose".contentEquals(((TextView) v).getText())).getParent()).performClick();
        TextView sender = profile.findViewById(R.id.child_item1_username);
        AppTestSupport.await("the gift sent", () -> "Tom".contentEquals(sender.getText()));
        ApiServer.Call send = server.calls("rich/gift/send").get(server.calls("rich/gift/send").size() - 1);
        assertEquals(10001, send.body.get("receiveUid").getAsInt());
        assertEquals("TRADE_CHANNEL_GIFT_HOMEPAGE", send.body.get("channel").getAsString());
    }

    /**
     * The call button dials the anchor and opens the call screen for a result; a call that
     * comes back pending (RESULT_OK) offers to reserve the anchor, and reserving tells the server.
     */
    @Test
    public void callOpensTheDialledCallScreenAndAPendingCallOffersReserve() {
        login("13900000933");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AnchorInformationActivity profile = openProfile(10001);
        profile.findViewById(R.id.btn_outgoing_call).performClick();
        AppTestSupport.await("the call screen", () -> shadowOf(profile).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult call = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(VideoChatActivity.class.getName(), call.intent.getComponent().getClassName());
        assertEquals(RoutePaths.VideoChat.VIDEO_CHAT_FLAG, call.requestCode);
        CallingInfo info = JsonUtils.fromJson(call.intent.getStringExtra(RoutePaths.VideoChat.CALL_INFO_KEY), CallingInfo.class);
        assertEquals(10001, info.bigv.user.uid);
        assertEquals(uid, server.calls("chat/Call/dial").get(server.calls("chat/Call/dial").size() - 1).tokenUid);

        shadowOf(profile).receiveResult(call.intent, Activity.RESULT_OK, null);
        AppTestSupport.await("the reserve offer", () -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.reserveBtn).performClick();
        AppTestSupport.await("reserved", () -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        ApiServer.Call reserve = server.calls("chat/Call/reserve").get(server.calls("chat/Call/reserve").size() - 1);
        assertEquals(10001, reserve.body.get("bigv").getAsInt());
        assertEquals(uid, reserve.body.get("uid").getAsInt());
    }

    /** The info tab shows the anchor's details and its comments (paged as the list ends, all kept by a pull while paging); the impressions open in full. */
    @Test
    public void infoTabShowsDetailsCommentsAndAllImpressions() {
        login("13900000934");
        AnchorInformationActivity profile = openProfile(10001);
        String info = texts(information(profile).getView());
        assertTrue(info, info.startsWith("Evening chats|最后登录|接听率|92|身高|165|体重|50|城市|Hangzhou|职业|Singer, likes late talks"));
        // pulled (as the profile's answer restarts it too) until a pull comes while the next page is on its way
        InformationViewModel vm = information(profile).getViewModel();
        AppTestSupport.await("a pull while a page is on its way", () -> {
            boolean paging = vm.getRequesting() && vm.getLoadingMore();
            if (paging || !vm.getRequesting()) {
                information(profile).onRefresh(null);
            }
            return paging;
        });
        AppTestSupport.await("comments at their end", () -> texts(information(profile).getView()).contains("没有更多数据"));
        assertEquals(23, information(profile).getAdapter().getData().size());

        profile.findViewById(R.id.cl_user_evaluate).performClick();
        AnchorEvaluateActivity impressions = open(AnchorEvaluateActivity.class, shadowOf(profile).getNextStartedActivity());
        assertEquals("所有印象", impressions.getTitle().toString());
        assertEquals("Sweet 14|Funny 14|Calm 9", texts(impressions.findViewById(R.id.flowlayout)));
    }

    /**
     * The share menu opens the sheet with the anchor's link; sharing to WeChat (the platform app
     * signed in) goes through UShare to the platform, whose answer closes the sheet without the
     * failure toast.
     */
    @Test
    public void shareSheetSharesTheAnchorsLink() {
        login("13900000935");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        System.setProperty(UMShareAPI.ACCOUNT_SETTING, "wx-share-935");
        AnchorInformationActivity profile = openProfile(10001);
        // the menu does nothing until the share data has arrived
        ShareDialogFragment[] sheet = new ShareDialogFragment[1];
        AppTestSupport.await("share sheet", () -> {
            profile.findViewById(R.id.anchor_information_share).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShareDialogFragment) {
                    sheet[0] = (ShareDialogFragment) f;
                }
            }
            return sheet[0] != null;
        });
        assertTrue(sheet[0].getShareObjectFactory().invoke(SHARE_MEDIA.WEIXIN).getWebUrl().endsWith("?uid=10001"));

        sheet[0].getDialog().findViewById(R.id.ivWeiXin).performClick();
        AppTestSupport.await("sheet closed", () -> !sheet[0].isAdded());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
