/*
 * Drives the voice-record flow under Robolectric: openRecordPage goes from the splash screen
 * through consent, sign-in and the debug menu to the record page, with the microphone fed by a
 * given ShadowAudioRecord source. Each test then taps the record button and uses waitFor to step
 * the main looper while it checks the page's sentence position, its tip text and the requests the
 * stub API server received. One source is a 220 Hz tone that should pass the check, and SILENCE
 * should not. openRecordPage sets the static page field, so a test must call it before any wait
 * that reads page.
 */
package com.wantalk.dralatec.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.newapp.debug.WHDebugActivity;
import com.baidu.searchbox.account.BoxAccountManager;
import com.baidu.searchbox.record.ui.NewappRecordFragment;
import com.baidu.searchbox.record.ui.speaker.TTSSpeakerRecordActivity;
import com.baidu.wanhua.splash.SplashActivity;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import debug.DebugSwitch;
import navigation.ExtraNavigator;
import stubserver.ApiServer;

/**
 * Record a custom TTS voice: the debug menu's record entry (the newttsugc/record link) opens the voice-record page,
 * which fetches the sentences from the voice service; one take per sentence from the microphone, each checked, and
 * the set is uploaded and makes a voice.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRecordTest {

    @After
    public void tearDown() {
        // ShadowAudioRecord.setSource is static, so the source outlives the test; clearing it here
        // keeps a later test from reading this one's audio.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void recordLinkRecordsAndUploadsVoice() throws Exception {
        ApiServer api = TestServer.start();
        NewappRecordFragment record = openRecordPage(new ShadowAudioRecord.AudioRecordSource() {
            // Counts samples across reads, so the tone goes on from where the last read stopped
            // instead of restarting at phase zero.
            int t;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Writes 16-bit samples two bytes at a time, and the i + 1 bound skips an odd
                // trailing byte: offset 0 and size 5 fill bytes 0 to 3 and leave byte 4.
                for (int i = offset; i + 1 < offset + size; i += 2, t++) {
                    // A 220 Hz sine at amplitude 8000, taking 16000 samples per second: t = 18
                    // gives sin(2π·220·18/16000) = sin(1.555) ≈ 1.0, so s ≈ 8000.
                    short s = (short) (8000 * Math.sin(2 * Math.PI * 220 * t / 16000.0));
                    // Low byte first, then the high byte, which is little-endian PCM.
                    data[i] = (byte) s;
                    data[i + 1] = (byte) (s >> 8);
                }
                // Claims the whole request was filled after a short pause.
                return paced(size);
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        RecyclerView list = record.getView().findViewById(R.id.id_7f0b0797);
        // The voice service returns three sentences, and the loop below records one take for each.
        assertEquals(3, list.getAdapter().getItemCount());
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_content);
        assertEquals("今天天气很好，我们一起去公园散步吧。", first.getText().toString());

        TextView button = record.getView().findViewById(R.id.id_7f0b078c);
        for (int i = 0; i < 3; i++) {
            // The lambdas need an effectively final copy of i.
            int sentence = i;
            // The page must be on this sentence before its take starts.
            waitFor(() -> record.getCurrentPosition$dralatec() == sentence);
            Thread.sleep(400); // taps as a person makes them, not a double tap
            button.performClick();
            assertTrue(button.isSelected());
            // Waits a second of wall time while waitFor idles the looper, so the recorder thread
            // collects about a second of tone.
            long end = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > end);
            // The second tap ends the take and starts its check.
            button.performClick();
            // && binds tighter than ||, so this passes when the take passed and the page moved on,
            // or when the page is closing after the last take.
            waitFor(() -> !button.isSelected() && record.getCurrentPosition$dralatec() != sentence
                    || page.isFinishing());
        }
        // After the third take the upload and voice creation finish the page.
        waitFor(page::isFinishing);
        assertEquals(1, api.voice.voices().size());
        ApiServer.Received commit = null;
        // Keeps the last commit request if more than one arrived.
        for (ApiServer.Received r : api.received()) {
            if (r.path.equals("/psncorpus/commit")) commit = r;
        }
        // The commit's record_key is expected to be the app's package name.
        assertEquals(app.getPackageName(), commit.params.getString("record_key"));
        assertEquals(3, commit.params.getJSONArray("takes").length());
        api.stop();
    }

    /** From the start to the record page, signed in, the microphone hearing source. */
    private static NewappRecordFragment openRecordPage(ShadowAudioRecord.AudioRecordSource source) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Launches from the splash screen so startup runs as it does on a real launch.
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null) { // asked once a process
            consent.findViewById(R.id.confirm_btn).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Drops the activities the splash started, so the lookups below see only what the debug
        // entry starts.
        shadowOf(app).clearNextStartedActivities();

        new BoxAccountManager().login(app, null, null);
        // With the debug switch on, ExtraNavigator is expected to start the debug activity, which
        // the next lines build from the started intent.
        DebugSwitch.setEnabled(true);
        // A bare activity serves as the screen that ExtraNavigator starts from.
        Activity myPage = Robolectric.buildActivity(Activity.class).setup().get();
        ExtraNavigator.open(myPage);
        WHDebugActivity debug = Robolectric.buildActivity(WHDebugActivity.class,
                shadowOf(myPage).getNextStartedActivity()).setup().get();
        debug.findViewById(R.id.audio_record_page).performClick();
        // The record page is started through the application, so its intent is read from the
        // application's shadow.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TTSSpeakerRecordActivity.class.getName(), next.getComponent().getClassName());
        // The params extra is a JSON string, not a bundle.
        JSONObject params = new JSONObject(next.getStringExtra("params"));
        assertEquals("newapp_ugc", params.getString("source"));

        // The user allows the microphone.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Set before the activity is built, so the recorder it creates reads this source.
        ShadowAudioRecord.setSource(source);

        // Stored in the static field so that waits on isFinishing can reach it.
        page = Robolectric.buildActivity(TTSSpeakerRecordActivity.class, next).setup().get();
        // A one-element array lets the lambda hand the fragment out.
        NewappRecordFragment[] record = new NewappRecordFragment[1];
        waitFor(() -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                // Only a fragment whose view exists counts, because callers look up views in it
                // straight away.
                if (f instanceof NewappRecordFragment && f.getView() != null) {
                    record[0] = (NewappRecordFragment) f;
                }
            }
            return record[0] != null;
        });
        return record[0];
    }

    /** A take a person would not pass: the microphone hears silence; the page keeps the sentence and says why. */
    @Test
    public void silentTakeDoesNotPass() throws Exception {
        ApiServer api = TestServer.start();
        NewappRecordFragment record = openRecordPage(SILENCE);
        TextView button = record.getView().findViewById(R.id.id_7f0b078c);
        // Starts a take and lets a second of silence in, then the next line ends it.
        recordASecond(button);
        button.performClick();
        TextView tip = record.getView().findViewById(R.id.id_7f0b0525);
        // The tip shown for a take that is too quiet.
        waitFor(() -> tip.getText().toString().startsWith("声音太小"));
        // The page stays on the first sentence.
        assertEquals(0, record.getCurrentPosition$dralatec());
        for (ApiServer.Received r : api.received()) {
            // A failed take must not reach the upload.
            assertTrue(!r.path.equals("/psncorpus/commit"));
        }
        api.stop();
    }

    /** While a take runs the words under the button say "tap to end": a tap on them ends it. */
    @Test
    public void tapOnTheWordsUnderTheButtonEndsTheTake() throws Exception {
        ApiServer api = TestServer.start();
        NewappRecordFragment record = openRecordPage(SILENCE);
        TextView button = record.getView().findViewById(R.id.id_7f0b078c);
        recordASecond(button);
        assertTrue(button.isSelected());
        // The words view under the button, not the button itself.
        record.getView().findViewById(R.id.id_7f0b078d).performClick();
        waitFor(() -> !button.isSelected());
        api.stop();
    }

    /** A microphone that hears silence. */
    private static final ShadowAudioRecord.AudioRecordSource SILENCE = new ShadowAudioRecord.AudioRecordSource() {
        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
            // Every byte is zero, so every sample is zero.
            java.util.Arrays.fill(data, offset, offset + size, (byte) 0);
            return paced(size);
        }
    };

    /** Taps the record button as a person does and lets the take run for a second. */
    private static void recordASecond(TextView button) throws InterruptedException {
        // The same pause as in the main test, so this tap is not taken as the second half of a
        // double tap.
        Thread.sleep(400);
        button.performClick();
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** A microphone read: 100 ms of audio arrive in about 5 ms. */
    private static int paced(int size) {
        try {
            // Slows each read, so the recorder thread does not spin.
            Thread.sleep(5);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that sleep cleared.
            Thread.currentThread().interrupt();
        }
        return size;
    }

    private static TTSSpeakerRecordActivity page;

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds, each moving the looper clock on 50 ms and sleeping 10 ms, which is
        // up to 10 s of looper time and about 2 s of real time.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Checks once more and fails with "timed out" if the condition still does not hold.
        assertTrue("timed out", done.getAsBoolean());
    }
}
