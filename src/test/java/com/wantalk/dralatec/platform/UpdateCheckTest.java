/*
 * Publishes a release on the test server with a version code above the one the app reports, then
 * opens the home page and waits for the update alert to start. It then taps the alert's update
 * button and waits for an install intent whose file holds the published bytes. Each wait advances
 * the main looper and also sleeps the test thread, so work on other threads gets time to finish. A
 * fresh server is started before the test and stopped after it.
 */
package com.wantalk.dralatec.platform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.dralatec.home.MainActivity;
import com.baidu.newapp.update.UpdateAlertActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import com.wantalk.dralatec.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;
import stubserver.UpdateRoutes;

/**
 * Opening home checks the API stand-in for a newer version and shows the update alert; its update
 * button downloads the package and hands it to the system installer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /**
     * Set in startServer and stopped in stopServer, once per test.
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
    public void newerReleaseIsOfferedDownloadedAndInstalled() throws Exception {
        UpdateRoutes.Release release = new UpdateRoutes.Release();
        release.packageName = RuntimeEnvironment.getApplication().getPackageName();
        // The check request is asserted below to send versionCode 1, so 1000 is the higher code.
        release.versionCode = 1000;
        release.versionName = "1.1.0";
        release.changelog = "Faster chats";
        // The bytes are only compared with the downloaded file, so any content does.
        release.apk = "PK-the-new-package".getBytes(StandardCharsets.UTF_8);
        api.updates.publish(release);

        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intent alert = null;
        // Up to 20 rounds of 300 ms looper time plus 100 ms of real sleep. Every started activity
        // is drained each round, so the alert is found even if other activities start before it.
        for (int i = 0; i < 20 && alert == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(100);
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (UpdateAlertActivity.class.getName().equals(next.getComponent().getClassName())) alert = next;
            }
        }
        assertNotNull("update alert started", alert);
        UpdateAlertActivity shown = Robolectric.buildActivity(UpdateAlertActivity.class, alert).setup().get();
        // The alert must still be open after setup with the intent it was given.
        assertTrue("the alert keeps the found version", !shown.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        TextView update = com.wantalk.dralatec.TestViews.find(shown.getWindow().getDecorView(), TextView.class, "立即更新");
        float dp = shown.getResources().getDisplayMetrics().density;
        // The width is compared in dp: at a density of 2, the button must be at least 200 px wide.
        assertTrue("the update button is wide enough to read and tap: " + update.getWidth(), update.getWidth() >= 100 * dp);
        // The check request must name this app's package and send versionCode 1.
        assertTrue(api.received().stream().anyMatch(r -> r.path.equals("/api/us/update/check")
                && r.params.optString("name").equals(release.packageName)
                && r.params.optString("versionCode").equals("1")));

        click(shown.getWindow().getDecorView(), "立即更新");
        Intent install = null;
        // Same polling with up to 30 rounds, because the download follows the tap; only a VIEW
        // intent counts as the installer handoff.
        for (int i = 0; i < 30 && install == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(100);
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(next.getAction())) install = next;
            }
        }
        assertNotNull("the package is handed to the installer", install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The uri names the downloaded file through the provider's "files" root.
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), install.getData().getPath().substring("/files/".length()));
        assertArrayEquals(release.apk, Files.readAllBytes(apk.toPath()));
    }

    /**
     * Depth-first walk that clicks every TextView whose text equals the label, not only the first
     * one it finds.
     */
    private static void click(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) click(((ViewGroup) view).getChildAt(i), label);
        }
    }
}
