/*
 * Covers the debug menu reached from the my tab, plus two debug screens built directly.
 * openDebugMenu turns the debug switch on, logs an account in, opens MainActivity on its fourth
 * tab, waits, clicks the extra row, and builds WHDebugActivity from the intent that click queued.
 * The first two tests start from it: one checks host switching in ServerHostConfig's KV store,
 * device-id copying to the clipboard and a TTS switch kept in ConfigStore; the other checks the
 * crash buttons. A test server runs around each test.
 */
package com.wantalk.dralatec.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import com.baidu.dralatec.home.MainActivity;
import com.baidu.newapp.debug.WHDebugActivity;
import com.baidu.searchbox.bdpfont.debug.BDPFontActivity;
import com.baidu.searchbox.debug.FloatMenuTestActivity;
import com.baidu.searchbox.util.BaiduIdentityManager;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.ConfigStore;
import app.net2.ServerHostConfig;
import debug.DebugSwitch;
import stubserver.ApiServer;

/** The debug menu and its test screens. */
@RunWith(RobolectricTestRunner.class)
public class DebugMenuTest {

    private ApiServer api;

    @Before
    public void startServer() throws Exception {
        api = TestServer.start();
    }

    @After
    public void stopServer() {
        api.stop();
    }

    /** The my page's extra row, shown while the debug switch is on, opens the debug menu. */
    private WHDebugActivity openDebugMenu() {
        // The switch and the login are set before MainActivity is built, so the my page sees both
        // when it first loads.
        DebugSwitch.setEnabled(true);
        new com.baidu.searchbox.account.BoxAccountManager().login(RuntimeEnvironment.getApplication(), null, null);
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        home.findViewById(R.id.tab_text4).performClick();
        // Eight rounds of 300 ms looper time plus 100 ms real sleep, about 2.4 s simulated and 0.8
        // s wall: the looper part runs delayed posts, and the sleep gives other threads, such as
        // server replies, real time to deliver.
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            try { Thread.sleep(100); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        View extra = home.findViewById(R.id.my_extra_item);
        assertEquals(View.VISIBLE, extra.getVisibility());
        extra.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Skips any activities queued earlier by setup or the click until the WHDebugActivity
        // intent comes up.
        while (next != null && !WHDebugActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(WHDebugActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records startActivity calls, so the debug screen is built here from the
        // recorded intent.
        return Robolectric.buildActivity(WHDebugActivity.class, next).setup().get();
    }

    @Test
    public void switchesHostCopiesDeviceIdAndSavesTtsSwitches() {
        WHDebugActivity debug = openDebugMenu();
        String local = "http://127.0.0.1:18084";
        // Seeds the local host value that use_local_server_button is expected to copy into
        // KV_KEY_SERVER_HOST.
        ServerHostConfig.INSTANCE.getKvStore().put("KV_KEY_LOCAL_SERVER_HOST", local);

        debug.findViewById(R.id.use_local_server_button).performClick();
        assertEquals(local, ServerHostConfig.INSTANCE.getKvStore().get("KV_KEY_SERVER_HOST", ""));
        ((EditText) debug.findViewById(R.id.keyword_input)).setText("http://127.0.0.1:18085");
        // set_address_button saves whatever keyword_input holds as the server host, replacing the
        // local one set just before.
        debug.findViewById(R.id.set_address_button).performClick();
        assertEquals("http://127.0.0.1:18085", ServerHostConfig.INSTANCE.getKvStore().get("KV_KEY_SERVER_HOST", ""));

        debug.findViewById(R.id.device_id_copy_button).performClick();
        // The clipboard's first item must equal the device id reported by the identity manager.
        ClipboardManager clipboard = (ClipboardManager) debug.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(BaiduIdentityManager.getInstance().getDeviceId(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ((CheckBox) debug.findViewById(R.id.audio_record_offline_switch)).setChecked(true);
        // Checking the box alone is expected to save the switch; no save button is involved.
        assertTrue(ConfigStore.getInstance().getBoolean("tts_record_offline_switch", false));
    }

    @Test
    public void crashButtonsCrash() {
        WHDebugActivity debug = openDebugMenu();
        Button jni = debug.findViewById(R.id.crashLocalBtn);
        // The first click is expected to show the JNI greeting on the button; a second click on
        // the same button is expected to throw IllegalStateException.
        jni.performClick();
        assertEquals("Hello from JNI", jni.getText().toString());
        assertThrows(IllegalStateException.class, jni::performClick);
        // crashJavaBtn is expected to throw a RuntimeException out of performClick.
        assertThrows(RuntimeException.class, () -> debug.findViewById(R.id.crashJavaBtn).performClick());
    }

    @Test
    public void fontScreenShowsInputInNumberFont() {
        // The font screen is built on its own, without going through the debug menu.
        BDPFontActivity font = Robolectric.buildActivity(BDPFontActivity.class).setup().get();
        ((EditText) font.findViewById(R.id.inputField)).setText("2024");
        font.findViewById(R.id.show).performClick();
        TextView preview = font.findViewById(R.id.previewText);
        assertEquals("2024", preview.getText().toString());
        // Only checks that the preview's typeface differs from the default, not which font it is.
        assertNotEquals(Typeface.DEFAULT, preview.getTypeface());
    }

    @Test
    public void floatMenuScreenShowsPopupScene() {
        // Setup alone is expected to open a popup; idling runs posted work before the latest popup
        // is checked.
        Robolectric.buildActivity(FloatMenuTestActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
