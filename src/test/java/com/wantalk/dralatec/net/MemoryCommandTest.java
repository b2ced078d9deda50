/*
 * Publishes a performance "memory" command at version 5 on the stub server, launches the app from
 * its launch intent and accepts the consent dialog. It then polls until the version prefs read "5"
 * and checks that the command's release switch reached the performance prefs. The server is
 * started and stopped around each test.
 */
package com.wantalk.dralatec.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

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

import app.memory.PerformancePrefs;
import app.memory.VersionPrefs;
import stubserver.ApiServer;
import stubserver.CommandRoutes;

/** The "memory" cloud command: its release switches land in the performance prefs, under its version. */
@RunWith(RobolectricTestRunner.class)
public class MemoryCommandTest {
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
    public void memoryCommandStoresItsReleaseSwitches() throws Exception {
        // Category, name and version, then the arguments holding the release switches.
        api.commands.publish(new CommandRoutes.Command("performance", "memory", "5",
                new JSONObject().put("releaseSwitch", new JSONObject().put("image_cache_release", "1"))));

        Application app = RuntimeEnvironment.getApplication();
        // The same intent a launcher would use.
        Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The consent dialog must be showing here, or the lookup fails on null.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        // Up to 50 rounds of idling plus 100 ms sleeps, about 5 s, for the command to be fetched
        // and applied.
        for (int i = 0; i < 50 && !"5".equals(VersionPrefs.getVersion()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        assertEquals("5", VersionPrefs.getVersion());
        // The default "0" makes a missing key fail the test.
        assertEquals("1", PerformancePrefs.getInstance().getString("image_cache_release", "0"));
    }
}
