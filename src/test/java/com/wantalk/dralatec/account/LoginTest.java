/*
 * Tests login and logout from the home page's "my" tab against a stub API server. Each test starts
 * the server, logs out any leftover account, and builds a fresh home. The tab starts
 * HalfScreenDialogActivity; openLoginDialog builds it from that intent, types a phone number and
 * returns the dialog's view. Login finishes in the background, so waitFor polls a condition while
 * idling the main looper. The checks then read the login state, AuthState, the server's request
 * log and the push token preference. assertLoggedOutAndSentHome holds the end state shared by the
 * banned-user and confirmed-logout tests.
 */
package com.wantalk.dralatec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.UnderlineSpan;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.dralatec.home.MainActivity;
import com.baidu.searchbox.account.BoxAccountManager;
import com.baidu.searchbox.account.component.AccountAgreementCheckBox;
import com.baidu.searchbox.account.component.AccountHalfScreenDialog;
import com.baidu.searchbox.account.dialog.HalfScreenDialogActivity;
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

import account.bridge.AuthState;
import stubserver.ApiServer;
import stubserver.UserRoutes;

/**
 * The "my" tab needs an account: tapping it opens the half-screen login, which logs in only once
 * the agreement is accepted, and the login is checked with the server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private ApiServer api;
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        api = TestServer.start();
        // Logging out before home is built makes the tab find no account, so it opens the login
        // page.
        new BoxAccountManager().logout(null);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void loginFromMyTabIsCheckedAndAuthorized() throws Exception {
        // tab_text4 is the "my" tab; with nobody logged in, clicking it starts the login page read
        // by openLoginDialog.
        home.findViewById(R.id.tab_text4).performClick();
        View login = openLoginDialog("13800000000");
        // the agreement line and its links stand out from the white page
        TextView agreement = ((AccountAgreementCheckBox) login.findViewById(R.id.agree_protocol_checkbox_login)).agreementTextView;
        // At least one underline span in the agreement text marks its links.
        assertTrue(((Spanned) agreement.getText()).getSpans(0, agreement.length(), UnderlineSpan.class).length > 0);
        TestViews.assertReadable(login);

        // The agreement is not accepted yet: no login.
        login.findViewById(R.id.account_login_button).performClick();
        // Checked at once with no wait, since with the agreement unaccepted no login may have
        // started.
        assertFalse(new BoxAccountManager().isLogin());

        login.findViewById(R.id.agree_protocol_checkbox_login).performClick();
        login.findViewById(R.id.account_login_button).performClick();
        // Waits until authorization is granted, which happens only after the server's check has
        // answered.
        waitFor(AuthState.INSTANCE::isAuthorized);

        BoxAccountManager manager = new BoxAccountManager();
        assertTrue(manager.isLogin());
        assertEquals("13800000000", manager.getBoxAccount().getUk());
        assertTrue(AuthState.INSTANCE.isAuthorized());
        // findFirst().get() throws if the server never received the auth check, failing the test
        // there.
        ApiServer.Received check = api.received().stream()
                .filter(r -> r.path.equals("/api/dralatec/auth/check")).findFirst().get();
        // The check's params carry the session token under cookie.BDUSS, and it must equal the
        // token stored for the account.
        assertEquals(manager.getBoxAccount().getBduss(), check.params.getJSONObject("cookie").getString("BDUSS"));
        // the session token is bound to this device's push channel
        assertEquals(manager.getBoxAccount().getBduss(), pushBoundToken());
    }

    @Test
    public void closingTheLoginPageLogsNobodyIn() throws Exception {
        home.findViewById(R.id.tab_text4).performClick();
        View login = openLoginDialog("13700000000");
        // The dialog's view lives in the half-screen activity, so its context is that page, whose
        // finishing is checked below.
        HalfScreenDialogActivity page = (HalfScreenDialogActivity) login.getContext();

        // Clicking this view must close the login page without logging in, as the three asserts
        // that follow require.
        login.findViewById(R.id.auth_content_open_account_privacy_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.isFinishing());
        assertFalse(new BoxAccountManager().isLogin());
        // Because the page was closed before login, the server must never have seen an auth check.
        assertFalse(api.received().stream().anyMatch(r -> r.path.equals("/api/dralatec/auth/check")));
    }

    @Test
    public void bannedUserIsLoggedOutAndSentHome() throws Exception {
        // The server knows this user with status id -2, and after the auth check the app is
        // expected to log that account out.
        UserRoutes.User banned = new UserRoutes.User();
        banned.uk = "13900000000";
        banned.displayName = "13900000000";
        banned.statusId = -2;
        api.users.add(banned);

        logInFromMyTab("13900000000");
        // Both conditions must hold, because a logged-out state before the check was sent would
        // only mean the login was still in progress.
        waitFor(() -> api.received().stream().anyMatch(r -> r.path.equals("/api/dralatec/auth/check"))
                && !new BoxAccountManager().isLogin());

        assertLoggedOutAndSentHome();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void myTabLogsOutOnceConfirmed() throws Exception {
        logInFromMyTab("13600000000");
        waitFor(AuthState.INSTANCE::isAuthorized);
        assertEquals(new BoxAccountManager().getBoxAccount().getBduss(), pushBoundToken());
        // Clears the starts the home has recorded so far, including the login page it started.
        shadowOf(home).clearNextStartedActivities();

        home.findViewById(R.id.tab_text4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tip opens a popup, and its content view then opens the logout confirmation dialog;
        // each step idles so the next view exists.
        home.findViewById(R.id.tip_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.content_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // 取消 is the word on the button that cancels, not plain text above an empty one
        assertEquals(home.getString(R.string.str_cancel), ((TextView) confirm.findViewById(R.id.button_negative).findViewById(R.id.middle)).getText().toString());
        // its icon shows: the image library decodes a picture, not a shape drawable
        com.facebook.drawee.view.SimpleDraweeView icon = confirm.findViewById(R.id.icon);
        // Up to 40 rounds of a 50 ms real sleep and 100 ms of looper time give the decode about 2
        // seconds of real time.
        for (int i = 0; i < 40 && !icon.getHierarchy().hasImage(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertTrue(icon.getHierarchy().hasImage());
        // The positive button confirms the logout.
        confirm.findViewById(R.id.button_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertLoggedOutAndSentHome();
    }

    /**
     * Starts a login without waiting for it: types the phone, accepts the agreement and clicks
     * login. Callers wait for whichever outcome they expect.
     */
    private void logInFromMyTab(String phone) {
        home.findViewById(R.id.tab_text4).performClick();
        View login = openLoginDialog(phone);
        login.findViewById(R.id.agree_protocol_checkbox_login).performClick();
        login.findViewById(R.id.account_login_button).performClick();
    }

    /**
     * Login state, authorization and the push token must all be cleared. It then walks the
     * application's started intents, skipping other classes, to the MainActivity start.
     */
    private void assertLoggedOutAndSentHome() throws Exception {
        assertFalse(new BoxAccountManager().isLogin());
        assertFalse(AuthState.INSTANCE.isAuthorized());
        assertEquals(null, pushBoundToken());
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The home start asks for the discovery tab through the current_tab extra.
        assertEquals("discovery", next.getStringExtra("current_tab"));
        // The home already open takes it (its onNewIntent picks the tab), rather than a second home over the first.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode);
    }

    /**
     * Reads the token the push binding stores in the app's private shared preferences; null means
     * no token is bound.
     */
    private static String pushBoundToken() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("push_service_stand_in", 0).getString("bduss", null);
    }

    /** The login page the tab opened, with the phone number typed in. */
    private View openLoginDialog(String phone) {
        // The next intent the home started must be the half-screen login page.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(HalfScreenDialogActivity.class.getName(), opened.getComponent().getClassName());
        HalfScreenDialogActivity page = Robolectric.buildActivity(HalfScreenDialogActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is a fragment found by the activity's tag, and its mView is the view the
        // tests type and click in.
        AccountHalfScreenDialog dialog = (AccountHalfScreenDialog) page.getSupportFragmentManager()
                .findFragmentByTag(HalfScreenDialogActivity.TAG_DIALOG);
        assertTrue(dialog.isDialogShowing());
        ((EditText) dialog.mView.findViewById(R.id.account_login_phone_input)).setText(phone);
        return dialog.mView;
    }

    /**
     * Polls up to 100 times with a 50 ms real sleep and an idle each time, about 5 seconds in all.
     * On timeout it returns quietly and leaves the caller's assert to fail. The final idle runs
     * work posted by the last round.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
