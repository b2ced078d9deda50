/*
 * Opens a chat page through the shared test helpers and taps the voice button, then answers the
 * microphone request with a refusal. A second tap must then show a sheet whose positive button
 * opens the system's details page for this app and closes the sheet. settle runs after each tap so
 * the page's queued work completes before the next check. The server is started before the test
 * and stopped after it.
 */
package com.wantalk.dralatec.platform;

import static com.wantalk.dralatec.TestViews.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.baidu.dralatec.chat.landing.IxvaTraActivity;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestServer;
import com.wantalk.dralatec.TestViews;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

/** Dictation in the chat input bar asks for the microphone; refused for good, it offers the system settings. */
@RunWith(RobolectricTestRunner.class)
public class VoicePermissionTest {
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
    public void refusedMicrophoneOffersTheSettingsPage() throws Exception {
        IxvaTraActivity page = TestViews.openChat(TestViews.openChatTab(6, 100), "小满", 6, 100).get();

        // the voice button asks the system for the microphone
        page.findViewById(R.id.id_7f0b04d6).performClick();
        settle(6, 100);
        // The request code is read back so that the refusal below answers the same request the
        // page made.
        int code = shadowOf(page).getLastRequestedPermission().requestCode;
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        // refused, with no rationale due: the next tap shows the settings sheet instead of asking again
        page.onRequestPermissionsResult(code, new String[] {Manifest.permission.RECORD_AUDIO},
                new int[] {PackageManager.PERMISSION_DENIED});
        settle(6, 100);
        page.findViewById(R.id.id_7f0b04d6).performClick();
        settle(6, 100);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The sheet's top text must be the app's allow-permission string, which marks it as the
        // settings sheet rather than some other dialog.
        assertEquals(page.getString(R.string.loft_permission_allow), ((TextView) sheet.findViewById(R.id.top)).getText().toString());
        sheet.findViewById(R.id.button_positive).performClick();
        settle(6, 100);

        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The settings intent names this app by a package uri, which is package: followed by the
        // page's package name.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + page.getPackageName(), settings.getDataString());
        // The positive button must also dismiss the sheet.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }
}
