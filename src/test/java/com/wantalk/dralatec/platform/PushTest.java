/*
 * Runs the push flow under Robolectric. Starting push work and draining the main looper must leave
 * a stored binding with non-empty channel and user ids. A click broadcast carrying a scheme in its
 * custom content must then start the scheme dispatch activity. After dispatch the scheme's params
 * are rewritten: the source they carried is kept as origin_source, and source becomes push.
 */
package com.wantalk.dralatec.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.baidu.dralatec.scheme.helper.NewAppSchemeDispatchActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.push.PushBindingStore;
import app.push.PushHelper;
import login.ChannelUser;

/** Push: starting the push work binds this device and stores the ids; a clicked notification opens its scheme. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void startBindsAndClickOpensTheMessageScheme() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushHelper.startPushWork();
        // Draining the main looper lets the bind result be stored before the store is read.
        shadowOf(Looper.getMainLooper()).idle();

        ChannelUser binding = PushBindingStore.getBindingModel();
        assertNotNull("the bind result is stored", binding);
        assertFalse(binding.channelId.isEmpty());
        assertFalse(binding.userId.isEmpty());

        // setPackage limits the broadcast to the app's own receivers. The custom content is a JSON
        // object whose schema field holds a scheme with URL-encoded params, here
        // {"source":"feed"}.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_CLICK).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_CUSTOM_CONTENT,
                        new JSONObject().put("schema", "wantalkwanhua://characterManager/open?params="
                                + Uri.encode("{\"source\":\"feed\"}")).toString()));
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NewAppSchemeDispatchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("characterManager", next.getData().getHost());
        JSONObject params = new JSONObject(next.getData().getQueryParameter("params"));
        // With params {"source":"feed"} sent, the dispatched scheme carries source push and
        // origin_source feed.
        assertEquals("push", params.getString("source"));
        assertEquals("feed", params.getString("origin_source"));
    }
}
