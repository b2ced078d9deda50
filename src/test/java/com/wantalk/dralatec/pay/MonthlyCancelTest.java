/*
 * Marks product 77 as signed on the stub server, opens its vip page through PayPage and dispatches
 * newpay/cancelMonthlyPay. The test waits for the confirm dialog, taps its confirm text and waits
 * for the page's onPay answer. It then checks the cancel request, the answer code and the toast.
 */
package com.wantalk.dralatec.pay;

import static com.wantalk.dralatec.TestViews.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestServer;
import com.wantalk.dralatec.TestViews;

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

    @Test
    public void confirmCancelsTheAgreement() throws Exception {
        // There must be an agreement on the server for the cancel to act on.
        api.pay.sign("77");
        PayPage page = new PayPage(api.baseUrl() + "/vip");
        page.call("cancelMonthlyPay", new JSONObject().put("productId", "77"));
        // PayPage.await does not fail on timeout, so a missing dialog shows up in the next lines.
        PayPage.await(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The confirm button is found by its text from the string resource.
        find(dialog.getWindow().getDecorView(), TextView.class, page.activity.getString(R.string.string_7f0d02cc)).performClick();
        page.awaitAnswer();

        assertTrue(api.received().stream().anyMatch(r -> r.path.equals("/api/pay/agreement/cancel")));
        // Code "0" in the answer's data marks success.
        assertEquals("0", page.answer().getJSONObject("data").getString("code"));
        assertEquals("已取消连续包月", TestViews.toastIn(page.activity));
    }
}
