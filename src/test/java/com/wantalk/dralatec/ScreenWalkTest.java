/*
 * Walks a fresh install from consent to the privacy settings. Each tap is a real down and up touch
 * at the control's centre, sent through the window's root view, and it comes only after an
 * onScreen check, so a control that is hidden, zero-sized or clipped fails before it is touched.
 * Each page is opened from the intent that the previous tap recorded, checked against the expected
 * class and built with that intent. The API server from TestServer answers the network calls and
 * is stopped in finally.
 */
package com.wantalk.dralatec;

import static com.wantalk.dralatec.TestViews.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.dralatec.home.MainActivity;
import com.baidu.dralatec.home.create.CreateActivity;
import com.baidu.dralatec.home.settings.PrivacyActivity;
import com.baidu.searchbox.account.BoxAccountManager;
import com.baidu.searchbox.account.component.AccountHalfScreenDialog;
import com.baidu.searchbox.account.dialog.HalfScreenDialogActivity;
import com.baidu.wanhua.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.character.HomeBottomSheet;
import app.chat3.ChatFragment;
import app.chat3.UserCenterFragment;
import stubserver.ApiServer;

/** A user's first taps on a 360 by 740 dp phone: each control on the way is on the screen and takes the touch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {

    @Test
    public void firstScreensAreOnTheScreenAndTakeTouches() throws Exception {
        ApiServer api = TestServer.start();
        try {
            // The splash is built but not kept; its consent dialog is later fetched through
            // ShadowDialog.
            Robolectric.buildActivity(SplashActivity.class).setup();
            // Two rounds move the main looper on by 600 ms, with no real sleep.
            settle(2, 0);
            touch(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
            MainActivity home = (MainActivity) open(MainActivity.class);

            // not signed in, the my tab asks for a phone number, and the agreement and the login button take it
            touch(home.findViewById(R.id.tab_text4));
            // The login form is a fragment of HalfScreenDialogActivity, found by its tag; its
            // mView is searched for the phone field, the agreement and the button.
            View login = ((AccountHalfScreenDialog) ((FragmentActivity) open(HalfScreenDialogActivity.class))
                    .getSupportFragmentManager().findFragmentByTag(HalfScreenDialogActivity.TAG_DIALOG)).mView;
            EditText phone = login.findViewById(R.id.account_login_phone_input);
            touch(phone);
            // The text is set directly rather than typed, so no key events reach the field.
            phone.setText("13800000000");
            // The touch goes to the first child of the agreement layout, which must be the part
            // that takes it.
            touch(((ViewGroup) login.findViewById(R.id.agree_protocol_checkbox_login)).getChildAt(0));
            touch(login.findViewById(R.id.account_login_button));
            // Polls at most 40 times, each 300 ms of looper time plus 50 ms of sleep: up to 12 s
            // of looper time and 2 s of real waiting for the server's answer.
            for (int i = 0; i < 40 && !new BoxAccountManager().isLogin(); i++) settle(1, 50);
            assertTrue(new BoxAccountManager().isLogin());
            settle(4, 50);
            // After login the my tab's fragment must be the one that is not hidden.
            assertTrue(shown(home) instanceof UserCenterFragment);

            touch(home.findViewById(R.id.tab_text3));
            assertTrue(shown(home) instanceof ChatFragment);

            // The create button shows HomeBottomSheet as a dialog, not as an activity, so it is
            // fetched from ShadowDialog.
            touch(home.findViewById(R.id.btn_create));
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet instanceof HomeBottomSheet && sheet.isShowing());
            onScreen(sheet.findViewById(R.id.action_group));
            onScreen(sheet.findViewById(R.id.confirm));
            // Tapping the sheet's container must start CreateActivity, which open then checks as
            // the next recorded intent.
            touch(sheet.findViewById(R.id.container));
            open(CreateActivity.class);

            touch(home.findViewById(R.id.tab_text4));
            // The privacy row is found by the text it shows, searched depth first in the shown
            // fragment's view.
            touch(TestViews.find(shown(home).getView(), TextView.class, home.getString(R.string.my_privacy_title)));
            Activity privacy = open(PrivacyActivity.class);
            onScreen(privacy.findViewById(R.id.settings_state_report_agreement_iv));
            CheckBox individuation = privacy.findViewById(R.id.settings_individuation_cb);
            // Only the flip is asserted, so the test holds whatever state the store held before.
            boolean was = individuation.isChecked();
            touch(individuation);
            assertTrue(individuation.isChecked() != was);
        } finally {
            // Stops the server even when an assertion has failed.
            api.stop();
        }
    }

    /** The control is shown whole, inside its window, with a size. */
    private static void onScreen(View v) {
        // Names the view by its resource entry for the messages, or by toString when it has no id.
        String name = v.getId() != View.NO_ID ? v.getResources().getResourceEntryName(v.getId()) : v.toString();
        Rect seen = new Rect();
        assertTrue(name + " is shown", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        // The visible rect must match the full size: a 100 px tall button with 20 px cut off gives
        // an 80 px rect and fails.
        assertTrue(name + " lies on the screen", v.getGlobalVisibleRect(seen)
                && seen.width() == v.getWidth() && seen.height() == v.getHeight());
    }

    /** A finger's tap on the middle of the control, through its window, as a device delivers it. */
    private static void touch(View v) throws InterruptedException {
        onScreen(v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The centre in window coordinates: a view at (40, 600) that is 200 by 96 px is tapped at
        // (140, 648).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Dispatching to the root lets the hierarchy route the event, so a view drawn over the
        // control would take the touch instead.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP comes 50 ms after DOWN at the same point, so the pair counts as a click.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(4, 50);
    }

    private static Activity open(Class<? extends Activity> page) throws InterruptedException {
        // Reads the intents recorded for the whole app, so it works whichever activity started the
        // page; the intent is taken off the queue.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        // The page is built from that intent, so its extras reach it as they would on a device.
        Activity opened = Robolectric.buildActivity(page, next).setup().get();
        settle(4, 50);
        return opened;
    }

    private static Fragment shown(MainActivity home) {
        // The first fragment that is not hidden counts as the shown tab; the result is null if all
        // are hidden.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (!f.isHidden()) return f;
        return null;
    }
}
