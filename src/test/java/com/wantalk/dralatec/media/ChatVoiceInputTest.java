package com.wantalk.dralatec.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.dralatec.chat.landing.IxvaTraActivity;
import com.baidu.dralatec.home.MainActivity;
import com.baidu.searchbox.account.BoxAccountManager;
import com.baidu.wanhua.splash.SplashActivity;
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

/** Dictation in the chat page's input bar: the microphone records until the user taps again. */
@RunWith(RobolectricTestRunner.class)
public class ChatVoiceInputTest {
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
    public void dictationRecordsUntilTappedAgain() throws Exception {
        // from the launcher: the user agrees to the privacy terms, then signs in
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        new BoxAccountManager().login(RuntimeEnvironment.getApplication(), null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        home.findViewById(R.id.tab_text3).performClick();
        settle();
        Fragment chats = home.getSupportFragmentManager().getFragments().stream().filter(f -> !f.isHidden()).findFirst().get();
        View row = findText(chats.getView(), "小满");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        settle();
        Intent opened = shadowOf(home).getNextStartedActivity();
        IxvaTraActivity page = Robolectric.buildActivity(IxvaTraActivity.class, opened).setup().get();
        settle();

        TextView timer = page.findViewById(R.id.id_7f0b0b41);
        page.findViewById(R.id.id_7f0b04d6).performClick();
        settle();
        // recording: the bar shows its timer while the recognizer listens to the microphone
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertTrue(timer.getText().toString().startsWith(page.getString(R.string.string_7f0d091a)));

        page.findViewById(R.id.id_7f0b04d6).performClick();
        settle();
        // stopped: the recognizer heard no words, and the bar is back to text input
        assertEquals(View.GONE, timer.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.id_7f0b04d3).getVisibility());
    }
}
