package com.wantalk.dralatec.media;

import static com.wantalk.dralatec.TestViews.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.dralatec.chat.landing.IxvaTraActivity;
import com.baidu.newapp.base.widget.object_text_view.ObjectEditText;
import com.baidu.wanhua.splash.SplashActivity;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestServer;
import com.wantalk.dralatec.TestViews;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

    @Test
    public void dictationRecordsUntilTappedAgain() throws Exception {
        // from the launcher: the user agrees to the privacy terms, then signs in
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        IxvaTraActivity page = TestViews.openChat(TestViews.openChatTab(6, 100), "小满", 6, 100).get();

        TextView timer = page.findViewById(R.id.id_7f0b0b41);
        page.findViewById(R.id.id_7f0b04d6).performClick();
        settle(6, 100);
        // recording: the bar shows its timer while the recognizer listens to the microphone
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertTrue(timer.getText().toString().startsWith(page.getString(R.string.string_7f0d091a)));

        page.findViewById(R.id.id_7f0b04d6).performClick();
        settle(6, 100);
        // stopped: the recognizer heard no words, and the bar is back to text input
        assertEquals(View.GONE, timer.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.id_7f0b04d3).getVisibility());
    }

    @Test
    public void objectFieldLosesOnlyTheObjectWhenItIsDeleted() {
        ObjectEditText field = new ObjectEditText(RuntimeEnvironment.getApplication());
        field.setObject("abc", "obj", "hi");
        // the object alone, from its start, is deleted: the typed text stays whole
        field.getText().delete(0, "/abc：".length());
        assertEquals("hi", field.getText().toString());
        // everything, object included, is selected and cut: the field is left empty
        field.setObject("abc", "obj", "hi");
        field.selectAll();
        field.onTextContextMenuItem(android.R.id.cut);
        assertEquals("", field.getText().toString());
    }

    @Test
    public void objectFieldTakesAShorterObjectInPlaceOfTheOld() {
        ObjectEditText field = new ObjectEditText(RuntimeEnvironment.getApplication());
        field.setObject("abcdef", "old", "hi");
        field.setObject("ab", "new", "");
        assertEquals("/ab：hi", field.getText().toString());
        assertEquals("new", field.getObject());
    }
}
