package com.wantalk.dralatec.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.dralatec.chat.landing.IxvaTraActivity;
import com.baidu.dralatec.home.MainActivity;
import com.baidu.searchbox.account.BoxAccountManager;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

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

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(100);
        }
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void refusedMicrophoneOffersTheSettingsPage() throws Exception {
        new BoxAccountManager().login(RuntimeEnvironment.getApplication(), null, null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        home.findViewById(R.id.tab_text3).performClick();
        settle();
        Fragment chats = home.getSupportFragmentManager().getFragments().stream().filter(f -> !f.isHidden()).findFirst().get();
        View row = findText(chats.getView(), "小满");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        settle();
        IxvaTraActivity page = Robolectric.buildActivity(IxvaTraActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        settle();

        // the voice button asks the system for the microphone
        page.findViewById(R.id.id_7f0b04d6).performClick();
        settle();
        int code = shadowOf(page).getLastRequestedPermission().requestCode;
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        // refused, with no rationale due: the next tap shows the settings sheet instead of asking again
        page.onRequestPermissionsResult(code, new String[] {Manifest.permission.RECORD_AUDIO},
                new int[] {PackageManager.PERMISSION_DENIED});
        settle();
        page.findViewById(R.id.id_7f0b04d6).performClick();
        settle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(page.getString(R.string.loft_permission_allow), ((TextView) sheet.findViewById(R.id.top)).getText().toString());
        sheet.findViewById(R.id.button_positive).performClick();
        settle();

        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + page.getPackageName(), settings.getDataString());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }
}
