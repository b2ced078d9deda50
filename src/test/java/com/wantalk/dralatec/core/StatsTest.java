/*
 * Checks that app actions leave events held by the UBCManager service from ServiceLocator. One
 * test switches MainActivity's bottom bar; the other launches the splash, confirms its dialog and
 * cycles it through stop and start. A server is started before each test and stopped after it, so
 * the screens' requests get answers. Events are matched by their leading numeric id and by
 * substrings, with the whole held list as the failure message.
 */
package com.wantalk.dralatec.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baidu.dralatec.home.MainActivity;
import com.baidu.ubc.UBCManager;
import com.baidu.wanhua.splash.SplashActivity;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;
import ui.ServiceLocator;

/** A screen's event, the first start's activation and the time the app spent in the foreground reach the stats SDK stand-in through the app's reporters. */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {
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
    public void bottomBarSwitchIsRecorded() throws Exception {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // One second of looper time lets delayed work from setup run before the tab is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // tab_text4 is the fourth tab; the assertion expects a 6786 event with value bottom_bar
        // that also mentions "my".
        home.findViewById(R.id.tab_text4).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        UBCManager ubc = ServiceLocator.getService(UBCManager.SERVICE_REFERENCE);
        // Held events start with the id followed by a space, so startsWith("6786 ") matches 6786
        // but not an id such as 67861.
        assertTrue(ubc.getHeldEvents().toString(), ubc.getHeldEvents().stream()
                .anyMatch(e -> e.startsWith("6786 ") && e.contains("\"value\":\"bottom_bar\"") && e.contains("my")));
    }

    @Test
    public void activationAndForegroundTimeAreRecorded() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The splash shows a dialog on this start; its confirm button must be tapped before the
        // launch can go on.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Stop, start, stop gives a complete foreground span that ends after the splash was
        // resumed a second time.
        splash.pause().stop();
        splash.start().resume();
        splash.pause().stop();

        UBCManager ubc = ServiceLocator.getService(UBCManager.SERVICE_REFERENCE);
        assertTrue(ubc.getHeldEvents().toString(), ubc.getHeldEvents().stream()
                .anyMatch(e -> e.startsWith("6784 ") && e.contains("\\\"type\\\":\\\"duration\\\"")
                        && e.contains("start_time")));
        assertTrue(ubc.getHeldEvents().stream()
                .anyMatch(e -> e.startsWith("6786 ") && e.contains("activate_type") && e.contains("cold")));
    }
}
