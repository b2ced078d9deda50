/*
 * Builds a show-message request whose media message carries an app link, turns it into a bundle
 * and sends it through the SDK's MMessageActV2 to the app's WXEntryActivity. Robolectric's
 * application shadow records that start instead of running it, so the test takes the recorded
 * intent and builds the entry activity with it. It then checks the activity the entry starts next,
 * and that the entry finishes.
 */
package com.wantalk.dralatec.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.baidu.dralatec.scheme.helper.NewAppSchemeDispatchActivity;
import com.baidu.newapp.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** WeChat hands the app a shared message: its callback entry opens the message's link in the app. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryTest {

    @Test
    public void messageFromWeChatOpensItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        String link = "wantalkwanhua://dralatec/home?tab=discover";
        WXMediaMessage message = new WXMediaMessage();
        // messageExt is the only place the link is put, so the final data-string check shows that
        // the entry read this field.
        message.messageExt = link;
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = message;
        Bundle bundle = new Bundle();
        // toBundle writes the request's fields into the bundle first, so the token entry added
        // next sits beside them in the same bundle.
        req.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");

        // WeChat's side of the SDK sends the request to the app's callback entry.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        // send must return true; the start it makes is only recorded, and getNextStartedActivity
        // below hands it back.
        assertTrue(MMessageActV2.send(app, args));
        Intent fromWeChat = shadowOf(app).getNextStartedActivity();

        // setup takes the entry through create, start and resume, so it handles the intent before
        // the next-started check.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();
        Intent opened = shadowOf(entry).getNextStartedActivity();
        assertEquals(NewAppSchemeDispatchActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(link, opened.getDataString());
        assertTrue(entry.isFinishing());
    }
}
