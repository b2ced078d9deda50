/*
 * Starts the app the way a launcher would, accepts the agreement dialog and waits until a
 * command-driven switch turns on. It then checks three things: the versions the app reported to
 * the command update endpoint, what each handler stored, and that a further update finds nothing
 * new. Three commands from different groups are published to a fresh stub server before launch,
 * each with its version string and JSON data.
 */
package com.wantalk.dralatec.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.baidu.android.util.sp.PreferenceUtils;
import com.baidu.searchbox.net.update.v2.CommandUpdater;
import com.baidu.wanhua.splash.SplashActivity;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import interaction.InteractionUtils;
import stubserver.ApiServer;
import stubserver.CommandRoutes;

/** Cloud commands: once the user agrees at the start, the app fetches the server's commands and each reaches its handler. */
@RunWith(RobolectricTestRunner.class)
public class CloudCommandTest {
    /**
     * Started before and stopped after each test, so published commands and received requests do
     * not carry over.
     */
    private ApiServer api;

    @Before
    public void startServer() throws Exception {
        api = TestServer.start();
    }

    @After
    public void stopServer() {
        api.stop();
    }

    @Test
    public void startFetchesCommandsAndTheHandlerAppliesIt() throws Exception {
        // The first two arguments name the group and the command, and the third is its version, as
        // the checks on version.interaction.hudong_privacy below show.
        api.commands.publish(new CommandRoutes.Command("interaction", "hudong_privacy", "7",
                new JSONObject().put("double_list_switch", "1")));
        api.commands.publish(new CommandRoutes.Command("free_simcard", "simcard", "2",
                new JSONObject().put("auth", "1")));
        api.commands.publish(new CommandRoutes.Command("arch", "oaid_hw", "3",
                new JSONObject().put("close", "1").put("cache_time", "600")));
        // The switch starts off, so finding it on later shows the fetched command turned it on.
        assertFalse(InteractionUtils.isDoubleListEnabled());

        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // Idling the main looper lets the splash post its agreement dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the agreement lets the app go on to fetch commands.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        // Fetching runs off the main thread. The loop idles the main looper so posted work runs,
        // and gives up after 50 rounds of 100 ms, about 5 seconds.
        for (int i = 0; i < 50 && !InteractionUtils.isDoubleListEnabled(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        assertTrue("the switch the command carries is applied", InteractionUtils.isDoubleListEnabled());
        // The first request to the update path; get() throws if none was received.
        ApiServer.Received asked = api.received().stream()
                .filter(r -> r.path.equals("/api/us/command/update")).findFirst().get();
        // Before any command was applied, each version is reported as "0", including groups not
        // published here such as performance.memory.
        JSONObject held = asked.params.getJSONObject("version");
        assertEquals("0", held.getJSONObject("interaction").getString("hudong_privacy"));
        assertEquals("0", held.getJSONObject("performance").getString("memory"));
        // Both versions are now held (an update runs after the one in progress): the server hands out
        // nothing more, and nothing is applied again.
        assertEquals(0, CommandUpdater.update(app));
        // A typed handler gets the command's data read into its model.
        assertTrue(PreferenceUtils.getBoolean("key_simcard_switch", false));
        // A device-identity command keeps its switch in the identity SDK's store.
        assertEquals("1", app.getSharedPreferences("bdmsa_sp", Context.MODE_PRIVATE).getString("oaid_hw_close", null));
        // The last request received is the one from the explicit update call, which reports the
        // applied version 7.
        JSONObject heldNow = api.received().get(api.received().size() - 1).params.getJSONObject("version");
        assertEquals("7", heldNow.getJSONObject("interaction").getString("hudong_privacy"));
    }
}
