package com.renritix.videochat.main.me.page.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.renritix.videochat.AppTestSupport;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

import vchat.core.metadata.PaymentType;

/** Native pay: the pay services answer unpaid; only a test makes the Alipay stand-in answer paid. */
@RunWith(RobolectricTestRunner.class)
public class PayUtilTest {

    @After
    public void tearDown() {
        PayTask.testResultStatus = null;
    }

    @Test
    public void nativePayAnswersUnpaidUnlessATestPays() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> codes = Collections.synchronizedList(new ArrayList<>());
        PayUtil.PayCallback callback = codes::add;

        // the H5 type goes through the Alipay task
        PayUtil.INSTANCE.pay(activity, PaymentType.PAYMENT_TYPE_WECHAT_H5, "order=1", callback);
        AppTestSupport.await("unpaid answer", () -> codes.size() == 1);
        assertEquals(PayCodes.INSTANCE.cancelCode(), (int) codes.get(0));

        PayTask.testResultStatus = "9000";
        PayUtil.INSTANCE.pay(activity, PaymentType.PAYMENT_TYPE_WECHAT_H5, "order=2", callback);
        AppTestSupport.await("paid answer", () -> codes.size() == 2);
        assertEquals(1, (int) codes.get(1));

        // WeChat is not installed here: the user is asked to install it and nothing is paid
        PayUtil.INSTANCE.pay(activity, PaymentType.PAYMENT_TYPE_ALIPAY_WAP, "{\"appid\":\"wx1\"}", callback);
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(2, codes.size());

        // a WeChat credential without its fields ends the payment as failed
        Observable.create(new WechatPayObservable("{}", WXAPIFactory.createWXAPI(activity, null)))
                .subscribe(new PaySuccessConsumer(callback), new PayErrorConsumer(callback));
        assertEquals(-1, (int) codes.get(2));
    }
}
