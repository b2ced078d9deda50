/*
 * Tests teenager mode across the home page, the mode's settings page and its password pages,
 * against a stub server whose user record holds the mode flag and the password.
 * accountInTeenagerMode creates and logs in that user, and the server's refusal then starts the
 * settings page, which openedSettingPage builds. Pages start each other by intent. waitForStart
 * drains the application's started intents until the wanted class appears, and the next page is
 * built from that intent. A settings page that starts again gets its intent through newIntent on
 * the same controller. settle pairs a 50 ms real sleep with 100 ms of main-looper time so server
 * replies and posted work both move on.
 */
package com.wantalk.dralatec.account;

import static com.wantalk.dralatec.TestViews.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.TextView;

import app.character.HomeBottomSheet;
import com.baidu.dralatec.home.MainActivity;
import com.baidu.dralatec.teenage.core.password.TeenagePasswordInputActivity;
import com.baidu.dralatec.teenage.core.password.TeenagePasswordRetrieveActivity;
import com.baidu.dralatec.teenage.core.password.TeenagePasswordRetrieveDetailActivity;
import com.baidu.dralatec.teenage.core.setting.TeenageSettingActivity;
import com.baidu.dralatec.widget.CaptchaInputView;
import com.baidu.searchbox.account.BoxAccountManager;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestViews;
import com.wantalk.dralatec.TestServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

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
import stubserver.UserRoutes;

/**
 * An account whose teenager mode is on: the server refuses the app's requests until the app is in
 * that mode too, which opens the mode's settings page; there it goes on, the discover tab stays
 * shut, and it goes off again with the account's password (a forgotten one leads to its web page).
 */
@RunWith(RobolectricTestRunner.class)
public class TeenagerModeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = TestServer.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void modeGoesOnShutsDiscoverAndGoesOffWithPassword() throws Exception {
        // The server holds password 1234 for this account, so only that code turns the mode off
        // later.
        UserRoutes.User user = accountInTeenagerMode("1234");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<TeenageSettingActivity> setting = openedSettingPage();
        // The title view is read again after each newIntent, which works because newIntent reuses
        // the same activity and its views.
        TextView title = setting.get().findViewById(R.id.desc_title);
        TestViews.assertReadable(setting.get().findViewById(R.id.confirm));

        // On: the account has a password already, so the mode goes on and the page shows it.
        setting.get().findViewById(R.id.confirm).performClick();
        // The settings page starts itself again, and newIntent hands that intent to the existing
        // activity instead of building a second one.
        setting.newIntent(waitForStart(app, TeenageSettingActivity.class));
        assertEquals(app.getString(R.string.teenager_tips_opened), title.getText().toString());
        settle();

        // tab_text2 is the discover tab; with the mode on it shows a toast instead of loading.
        home.findViewById(R.id.tab_text2).performClick();
        settle();
        assertEquals(app.getString(R.string.feature_enabled_toast), TestViews.toastIn(home));
        // No feed request may reach the server while the mode is on.
        assertFalse(api.received().stream().anyMatch(r -> r.path.equals("/api/dralatec/feed/box")));
        // Creating is shut too.
        home.findViewById(R.id.btn_create).performClick();
        settle();
        // Whatever dialog was shown last must not be the HomeBottomSheet that creating opens.
        assertFalse(ShadowDialog.getLatestDialog() instanceof HomeBottomSheet);

        // Off: the password is asked for, checked by the server, and the page shows the mode off.
        setting.get().findViewById(R.id.confirm).performClick();
        Activity input = Robolectric.buildActivity(TeenagePasswordInputActivity.class,
                waitForStart(app, TeenagePasswordInputActivity.class)).setup().get();
        // Forgotten password: the retrieve page leads to the forgot-password web page.
        input.findViewById(R.id.set_password_forgotten).performClick();
        Activity retrieve = Robolectric.buildActivity(TeenagePasswordRetrieveActivity.class,
                waitForStart(app, TeenagePasswordRetrieveActivity.class)).setup().get();
        TestViews.assertReadable(retrieve.findViewById(R.id.ivQustionTips));
        retrieve.findViewById(R.id.ivQustionTips).performClick();
        Activity detail = Robolectric.buildActivity(TeenagePasswordRetrieveDetailActivity.class,
                waitForStart(app, TeenagePasswordRetrieveDetailActivity.class)).setup().get();
        // With a null text, find returns the first WebView inside the container.
        WebView page = find(detail.findViewById(R.id.flWebView), WebView.class, null);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/app/youngsters-forgetpwd"));

        enterPassword(input, "0000");
        // The wrong code is checked by the server, so the test polls for the toast. Afterwards the
        // server's flag must still be on.
        waitFor(() -> app.getString(R.string.teenage_id_password_incorrect).equals(TestViews.toastIn(input)));
        assertEquals(app.getString(R.string.teenage_id_password_incorrect), TestViews.toastIn(input));
        assertTrue(user.teenager);
        // The right code turns the mode off, and the settings page starts again to show it.
        enterPassword(input, "1234");
        setting.newIntent(waitForStart(app, TeenageSettingActivity.class));
        assertEquals(app.getString(R.string.teenage_desc_title), title.getText().toString());
        // The user record is the same object the stub server edits, so its flag shows the server
        // turned the mode off.
        assertFalse(user.teenager);

        home.findViewById(R.id.tab_text2).performClick();
        // With the mode off, the discover tab fetches its feed and sends teenager as "0".
        waitFor(() -> api.received().stream().anyMatch(r -> r.path.equals("/api/dralatec/feed/box")));
        assertTrue(api.received().stream().anyMatch(r -> r.path.equals("/api/dralatec/feed/box")
                && "0".equals(r.params.optString("teenager"))));
    }

    @Test
    public void accountWithoutPasswordSetsOneToTurnTheModeOn() throws Exception {
        // A null password makes the server hold no password, so turning the mode on first asks for
        // a new one.
        UserRoutes.User user = accountInTeenagerMode(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<TeenageSettingActivity> setting = openedSettingPage();

        setting.get().findViewById(R.id.confirm).performClick();
        Activity input = Robolectric.buildActivity(TeenagePasswordInputActivity.class,
                waitForStart(app, TeenagePasswordInputActivity.class)).setup().get();
        assertEquals(app.getString(R.string.teenage_id_set_password),
                ((TextView) input.findViewById(R.id.active_title)).getText().toString());
        // the keyboard comes up for the code on the screen in front
        InputMethodManager keyboard = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Polls for the soft keyboard, because it is shown through posted work.
        waitFor(() -> shadowOf(keyboard).isSoftInputVisible());
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        // the password boxes are underlined by a thin bar, not a chunky block
        float[] bar = new float[1];
        input.findViewById(R.id.captcha_input_view).draw(new Canvas() {
            @Override
            public void drawRoundRect(float left, float top, float right, float bottom, float rx, float ry, Paint paint) {
                bar[0] = bottom - top;
            }
        });
        // The bar must be drawn and be at most 2 dp tall: at density 1.0 the limit is 2 px, and at
        // 3.0 it is 6 px.
        assertTrue(bar[0] > 0 && bar[0] <= 2 * app.getResources().getDisplayMetrics().density);
        enterPassword(input, "5678");
        setting.newIntent(waitForStart(app, TeenageSettingActivity.class));

        assertEquals(app.getString(R.string.teenager_tips_opened),
                ((TextView) setting.get().findViewById(R.id.desc_title)).getText().toString());
        // The new code is stored on the server's user record as the account's password.
        assertEquals("5678", user.teenagerSecret);
    }

    /** The signed-in account, whose teenager mode the server has on, with that password (or none). */
    private UserRoutes.User accountInTeenagerMode(String password) {
        // Every field is set and the user is added to the server before login, so the server's
        // first replies already treat the account as in teenager mode.
        UserRoutes.User user = new UserRoutes.User();
        user.uk = "wanhua_user";
        user.displayName = "wanhua_user";
        user.teenagerSecret = password;
        user.teenager = true;
        api.users.add(user);
        new BoxAccountManager().login(app, null, null);
        return user;
    }

    /** The settings page that the server's refusal opened, with the mode still off in the app. */
    private ActivityController<TeenageSettingActivity> openedSettingPage() throws InterruptedException {
        ActivityController<TeenageSettingActivity> setting = Robolectric.buildActivity(TeenageSettingActivity.class,
                waitForStart(app, TeenageSettingActivity.class)).setup();
        // Right after the refusal the title shows the mode-off description.
        assertEquals(app.getString(R.string.teenage_desc_title),
                ((TextView) setting.get().findViewById(R.id.desc_title)).getText().toString());
        return setting;
    }

    /**
     * Sets the whole code at once on the captcha view and then confirms it.
     */
    private static void enterPassword(Activity input, String password) {
        ((CaptchaInputView) input.findViewById(R.id.captcha_input_view)).setText(password);
        input.findViewById(R.id.confirm_view).performClick();
    }

    /**
     * Up to 100 rounds of settle, about 5 seconds of real sleep. Each round drains every start
     * recorded so far and drops intents for other classes, so those are gone for later callers.
     */
    private static Intent waitForStart(Application app, Class<?> activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            settle();
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (activity.getName().equals(next.getComponent().getClassName())) return next;
            }
        }
        // Fails the test when the wanted page never started within the rounds.
        throw new AssertionError("not started: " + activity.getName());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Stops as soon as the condition holds. On timeout it returns quietly, so the caller's
        // assert reports the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) settle();
    }

    private static void settle() throws InterruptedException {
        // The real sleep lets server threads answer, and advancing the looper 100 ms then runs the
        // posted and delayed work their replies cause.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
