/*
 * setUp starts the stub server, installs a package so the payment app looks present, opens the
 * sign activity for product 77 with an AlipayAgreementSigner as its auth channel, and waits for
 * the sign view. One test taps the sign button, runs the auth activity it starts and hands that
 * result back, then expects a failure toast while the screen stays open. Another marks 77 as
 * signed on the server and brings the screen back, expecting a query and then the close. A third
 * logs an offer without a prompt and expects the sign view to stay.
 */
package com.wantalk.dralatec.pay;

import static com.wantalk.dralatec.TestViews.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.poly.util.param.PolyParam;
import com.baidu.poly.widget.AgreeNoPwdPayAuthActivity;
import com.baidu.poly.widget.activity.ApplySignCallback;
import com.baidu.poly.widget.activity.PolyApplySignActivity;
import com.wantalk.dralatec.TestServer;

import java.time.Duration;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.pay.AlipayAgreementSigner;
import stubserver.ApiServer;

/**
 * Auto-renew signing from the sign screen's manifest entry: the server's offer is shown, the
 * agreement goes to Alipay through the app's signer, whose stand-in signs nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoRenewSignTest {
    private ApiServer api;
    private ActivityController<PolyApplySignActivity> screen;

    @Before
    public void setUp() throws Exception {
        api = TestServer.start();
        // This device has the Alipay app (test only).
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Makes the package manager report the payment app as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        PolyParam param = new PolyParam();
        // The product id that the apply request to the server must carry.
        param.params.putString("productId", "77");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PolyApplySignActivity.class)
                .putExtra("key_bundle", param).putExtra("key_auth_channel", new AlipayAgreementSigner());
        screen = Robolectric.buildActivity(PolyApplySignActivity.class, open).setup();
        // PayPage.await returns quietly on timeout, so a screen that never shows its sign view is
        // caught by the asserts that follow.
        PayPage.await(() -> screen.get().getSignView().getVisibility() == View.VISIBLE);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void alipaySignsNothingAndTheScreenSaysSo() throws Exception {
        PolyApplySignActivity sign = screen.get();
        assertNotNull(find(sign.getSignView(), TextView.class, "开通自动续费"));
        // The tap starts the auth activity for a result.
        sign.getSignView().getProgressBtn().performClick();

        ShadowActivity.IntentForResult auth = shadowOf(sign).getNextStartedActivityForResult();
        assertEquals(AgreeNoPwdPayAuthActivity.class.getName(), auth.intent.getComponent().getClassName());
        AgreeNoPwdPayAuthActivity page = Robolectric.buildActivity(AgreeNoPwdPayAuthActivity.class, auth.intent).setup().get();
        // The auth activity finishes during setup, without any user step.
        assertTrue(page.isFinishing());
        // Hands that result back to the sign screen, as the system would.
        shadowOf(sign).receiveResult(auth.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        PayPage.await(() -> ShadowToast.getLatestToast() != null);

        assertNotNull(find(ShadowToast.getLatestToast().getView(), TextView.class, "开通失败，请重试"));
        assertTrue(api.received().stream().anyMatch(r -> r.path.equals("/api/pay/sign/apply")
                && r.params.optString("productId").equals("77")));
        // The screen stays open after the failure, so the user can try again.
        assertFalse(sign.isFinishing());
    }

    @Test
    public void comingBackAsksTheServerAndClosesOnceSigned() throws Exception {
        // The server reports 77 as signed before the screen comes back.
        api.pay.sign("77");
        // A full trip to the background and back, which is what makes the screen ask the server.
        screen.pause().stop().restart().start().resume();
        // the screen asks 200 ms after it is back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        PayPage.await(() -> screen.get().isFinishing());

        assertTrue(screen.get().isFinishing());
        assertTrue(api.received().stream().anyMatch(r -> r.path.equals("/api/pay/sign/query")));
    }

    @Test
    public void anOfferWithoutPromptStillShowsTheSignView() throws Exception {
        PolyApplySignActivity sign = screen.get();
        // An offer with sign info but no prompt text, given straight to the callback.
        new ApplySignCallback(sign).logEvent(new JSONObject().put("signInfo", "external_agreement_no=77-9")
                .put("signLogicType", "SING_TO_CHANNLE").put("payChannel", "BAIDU-ALIPAY-WISE"));

        assertEquals(View.VISIBLE, sign.getSignView().getVisibility());
        assertFalse(sign.isFinishing());
    }
}
