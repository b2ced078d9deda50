package com.wantalk.dralatec.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.record.ui.speaker.TTSSpeakerRecordActivity;
import com.baidu.newapp.debug.WHDebugActivity;
import com.baidu.wanhua.splash.SplashActivity;
import com.wantalk.dralatec.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import debug.DebugSwitch;
import navigation.ExtraNavigator;

/** Record a custom TTS voice: the debug menu's record entry (the newttsugc/record link) opens the voice-record page with its settings. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRecordTest {

    @Test
    public void recordLinkOpensRecordPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.confirm_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();

        DebugSwitch.setEnabled(true);
        Activity myPage = Robolectric.buildActivity(Activity.class).setup().get();
        ExtraNavigator.open(myPage);
        WHDebugActivity debug = Robolectric.buildActivity(WHDebugActivity.class,
                shadowOf(myPage).getNextStartedActivity()).setup().get();
        debug.findViewById(R.id.audio_record_page).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TTSSpeakerRecordActivity.class.getName(), next.getComponent().getClassName());
        JSONObject params = new JSONObject(next.getStringExtra("params"));
        assertEquals("newapp_ugc", params.getString("source"));
        assertEquals(10298, params.getInt("pid"));
        assertEquals(app.getPackageName(), params.getString("record_key"));

        TTSSpeakerRecordActivity page = Robolectric.buildActivity(TTSSpeakerRecordActivity.class, next).setup().get();
        FrameLayout content = page.findViewById(R.id.record_content);
        assertEquals("Record", ((TextView) content.getChildAt(0)).getText().toString());
    }
}
