package com.wantalk.dralatec.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

/** A web page's newpay/cancelMonthlyPay: the confirm dialog, then the agreement is cancelled on the server and polled until it reads cancelled. */
@RunWith(RobolectricTestRunner.class)
public class MonthlyCancelTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = TestServer.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void confirmCancelsTheAgreement() throws Exception {
        api.pay.sign("77");
        PayPage page = new PayPage(api.baseUrl() + "/vip");
        page.call("cancelMonthlyPay", new JSONObject().put("productId", "77"));
        PayPage.await(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        find(dialog.getWindow().getDecorView(), page.activity.getString(R.string.string_7f0d02cc)).performClick();
        PayPage.await(() -> {
            try {
                return page.answer() != null;
            } catch (Exception e) {
                return false;
            }
        });

        assertTrue(api.received().stream().anyMatch(r -> r.path.equals("/api/pay/agreement/cancel")));
        assertEquals("0", page.answer().getJSONObject("data").getString("code"));
    }
}
