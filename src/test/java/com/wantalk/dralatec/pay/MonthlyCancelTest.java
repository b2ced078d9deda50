package com.wantalk.dralatec.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.evrilix.NewPayDispatcher;
import stubserver.ApiServer;

/** A page's newpay/cancelMonthlyPay: the confirm dialog, then the agreement is cancelled on the server and polled until it reads cancelled. */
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
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        UnitedSchemeBaseDispatcher container = new UnitedSchemeBaseDispatcher();
        container.addDispatcher("newpay", new NewPayDispatcher());
        String[] answer = new String[1];
        CallbackHandler handler = new CallbackHandler() {
            @Override
            public String getCurrentPageUrl() {
                return api.baseUrl() + "/vip";
            }

            @Override
            public void handleSchemeDispatchCallback(String callback, String result) {
                answer[0] = result;
            }
        };
        String params = new JSONObject().put("productId", "77").toString();
        Uri uri = Uri.parse("wantalkwanhua://newpay/cancelMonthlyPay?callback=onCancel&params=" + Uri.encode(params));
        assertTrue(container.dispatch(page, new UnitedSchemeEntity(uri, "inside"), handler));
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        find(dialog.getWindow().getDecorView(), page.getString(R.string.string_7f0d02cc)).performClick();
        for (int i = 0; i < 200 && answer[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("/api/pay/agreement/cancel", api.received().get(0).path);
        assertEquals("0", new JSONObject(answer[0]).getJSONObject("data").getString("code"));
    }
}
