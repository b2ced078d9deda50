package com.wantalk.dralatec.pay;

import static com.wantalk.dralatec.TestViews.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.baidu.newapp.browser.landing.BrowserActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.browser.BrowserContainerImpl;
import paysdk.CashierActivity;

/**
 * A web page of the API stand-in opened in the app's browser page, whose newpay
 * calls go through the page's container as its navigation to a scheme does, and whose answers are
 * the scripts the container runs in the page.
 */
final class PayPage {
    final BrowserActivity activity;
    private final BrowserContainerImpl container;
    private final WebView web;
    private final String url;

    PayPage(String url) {
        this.url = url;
        Bundle params = new Bundle();
        params.putString("url", url);
        // The intent the app opens its browser page with (as app/mailbox/letter/LetterIntents does).
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("params", params);
        activity = Robolectric.buildActivity(BrowserActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        container = (BrowserContainerImpl) activity.getBrowserContainer();
        web = find(activity.getWindow().getDecorView(), WebView.class, null);
    }

    /** The page navigates to wantalkwanhua://newpay/ACTION?callback=onPay&params=... */
    void call(String action, JSONObject params) {
        String uri = "wantalkwanhua://newpay/" + action + "?callback=onPay"
                + (params == null ? "" : "&params=" + Uri.encode(params.toString()));
        container.dispatchScheme(activity, uri, url);
    }

    /** The last answer the page got through its onPay callback, or null. */
    JSONObject answer() throws JSONException {
        String js = shadowOf(web).getLastEvaluatedJavascript();
        if (js == null || !js.startsWith("javascript:onPay(")) {
            return null;
        }
        String quoted = js.substring("javascript:onPay(".length(), js.length() - 1);
        return new JSONObject(new JSONObject("{\"a\":" + quoted + "}").getString("a"));
    }

    /** Waits until the page gets an answer through its onPay callback. */
    void awaitAnswer() throws InterruptedException {
        await(() -> {
            try {
                return answer() != null;
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** Opens the pay SDK's cashier screen that the app asked for, as the system would. */
    static CashierActivity payAtCashier() throws InterruptedException {
        Intent[] cashier = new Intent[1];
        await(() -> (cashier[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(CashierActivity.class.getName(), cashier[0].getComponent().getClassName());
        return Robolectric.buildActivity(CashierActivity.class, cashier[0]).setup().get();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
