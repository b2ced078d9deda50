/*
 * Drives the user profile screen under Robolectric against a locally started API server, which
 * each test starts and the @After hook stops. The first test follows a userprofile link through
 * the scheme dispatcher. The dispatcher starts the splash activity and parks the profile intent in
 * AppLauncher, and that parked intent then builds the profile activity. Profile data comes back
 * from a running server, so every check on loaded content polls: sleep 50 ms, drain the main
 * looper, test again, for up to 100 rounds (about five seconds). The other tests open the profile
 * directly to cover the error-and-retry path and a fragment whose view is rebuilt.
 */
package com.wantalk.dralatec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.dralatec.profile.UserProfileActivity;
import com.baidu.dralatec.scheme.helper.NewAppSchemeDispatchActivity;
import com.baidu.dralatec.widget.CommonStatusView;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestServer;
import com.wantalk.dralatec.TestViews;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.launcher.AppLauncher;
import stubserver.ApiServer;
import stubserver.UserRoutes;

/** A userprofile/open link opens that user's page: the header and the author's characters from the server's user home. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {
    /**
     * Each test stores the server it starts here so that stop() can shut it down afterwards.
     */
    private ApiServer api;

    @After
    public void stop() {
        // The field is still null when TestServer.start() threw, and the guard keeps teardown from
        // throwing a second exception.
        if (api != null) api.stop();
    }

    @Test
    public void profileLinkShowsTheUsersHeader() throws Exception {
        api = TestServer.start();
        Application app = RuntimeEnvironment.getApplication();

        // The JSON params carry the user's uk, and Uri.encode escapes the braces and quotes so the
        // whole object stays one query value.
        Uri link = Uri.parse("wantalkwanhua://userprofile/open?params=" + Uri.encode("{\"uk\":\"u1002\"}"));
        Robolectric.buildActivity(NewAppSchemeDispatchActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        // Draining the main looper runs the work the dispatcher posted while handling the link, so
        // the started intent and the pending intent exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The app is not running yet: it is launched, with the profile page kept to open next.
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals("com.baidu.wanhua.splash.SplashActivity", launched.getComponent().getClassName());
        // AppLauncher keeps the intent to open once the app is up, and it must target the profile
        // activity with the uk taken from the link.
        Intent opened = AppLauncher.INSTANCE.getPendingIntent();
        assertEquals(UserProfileActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("u1002", opened.getStringExtra(UserProfileActivity.BUNDLE_KEY_UK));

        // The parked intent is used unchanged, so the profile page is built exactly as the
        // launcher would open it.
        UserProfileActivity page = Robolectric.buildActivity(UserProfileActivity.class, opened).setup().get();
        TextView nickname = page.findViewById(R.id.user_profile_header_nickname);
        // Each round waits 50 ms for the server's reply and then runs whatever was posted to the
        // main thread. After 100 rounds (about five seconds) the assertion below reports the
        // failure.
        for (int i = 0; i < 100 && !"星河写手".contentEquals(nickname.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("星河写手", nickname.getText().toString());
        List<String> shown = new ArrayList<>();
        // The character list may arrive after the header, so the visible texts are gathered again
        // each round until the character's name appears.
        for (int i = 0; i < 100 && !shown.contains("白夜"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // The list is cleared before each pass so it holds only what is on screen now, not
            // text seen in earlier rounds.
            shown.clear();
            texts(page.getWindow().getDecorView(), shown);
        }
        // the author's characters, each row with its name, intro and tags
        assertTrue(shown.toString(), shown.contains("白夜") && shown.contains("来自未来的旅行者，记得每一个结局。"));
        assertTrue(shown.toString(), shown.contains("科幻"));
        // the tag row, filled after the card is measured, still has the height to show its tags, from its top
        TextView tag = TestViews.find(page.getWindow().getDecorView(), TextView.class, "治愈");
        // A parent height of 0 or a negative top would mean the tags were added but laid out out
        // of sight.
        assertTrue(((View) tag.getParent()).getHeight() > 0 && tag.getTop() >= 0);
        // measured again, the row holds each tag once: the tags go in front of the row's last child
        ViewGroup row = (ViewGroup) tag.getParent();
        // Requesting layout and then idling forces a fresh measure pass. If the row added its tags
        // again on every pass, the count below would be 2 or more.
        row.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        int copies = 0;
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof TextView && "治愈".contentEquals(((TextView) row.getChildAt(i)).getText())) copies++;
        }
        assertEquals(1, copies);
        // This confirms, from the requests the server recorded, that the page asked the user home
        // route for this particular user.
        assertTrue(api.received().stream().anyMatch(r -> r.path.equals("/api/dralatec/user/home")
                && "u1002".equals(r.params.optString("uk"))));
    }

    @Test
    public void unknownUsersPageShowsTheErrorWhoseRetryAsksAgain() throws Exception {
        api = TestServer.start();
        // The page is opened directly for a uk the server does not hold yet, so the first load
        // ends in the error state.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class)
                .putExtra(UserProfileActivity.BUNDLE_KEY_UK, "u2001");
        UserProfileActivity page = Robolectric.buildActivity(UserProfileActivity.class, open).setup().get();
        // The status view is found by its type under the loading container.
        CommonStatusView status = TestViews.find(page.findViewById(R.id.loading_container), CommonStatusView.class, null);
        for (int i = 0; i < 100 && !status.isErrorShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(status.isErrorShowing());

        // The retry is a button with its word, under the error's tip rather than over it.
        TextView retry = status.errorView.retryView;
        View tip = status.errorView.findViewById(R.id.bd_common_error_tips);
        assertFalse(retry.getText().toString().isEmpty());
        // A width above zero shows the retry is laid out, and a top at or below the tip's bottom
        // places it under the tip.
        assertTrue(retry.getWidth() > 0 && retry.getTop() >= tip.getBottom());

        // Adding the user to the running server before the click lets the retried request succeed,
        // which shows that retry sends a new request.
        UserRoutes.User user = new UserRoutes.User();
        user.uk = "u2001";
        user.displayName = "新来的作者";
        api.users.add(user);
        retry.performClick();
        TextView nickname = page.findViewById(R.id.user_profile_header_nickname);
        for (int i = 0; i < 100 && !"新来的作者".contentEquals(nickname.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("新来的作者", nickname.getText().toString());
        // Once the header is filled, the error overlay must be gone as well.
        assertFalse(status.isErrorShowing());
    }

    @Test
    public void pageBackFromTheBackStackShowsTheUserOnItsNewView() throws Exception {
        api = TestServer.start();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class)
                .putExtra(UserProfileActivity.BUNDLE_KEY_UK, "u1002");
        UserProfileActivity page = Robolectric.buildActivity(UserProfileActivity.class, open).setup().get();
        // The profile content is a fragment under this tag. The test keeps the reference so the
        // same instance can be detached and attached again.
        Fragment profile = page.getSupportFragmentManager().findFragmentByTag("profile_act_fragment");
        // its view is destroyed and made again, as when it goes to the back stack and returns
        page.getSupportFragmentManager().beginTransaction().detach(profile).commitNow();
        page.getSupportFragmentManager().beginTransaction().attach(profile).commitNow();
        // requireView() returns the view made on attach. Reading the nickname there checks that
        // the data is bound to the new view, not only to the one that was destroyed.
        TextView nickname = profile.requireView().findViewById(R.id.user_profile_header_nickname);
        for (int i = 0; i < 100 && !"星河写手".contentEquals(nickname.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("星河写手", nickname.getText().toString());
    }

    /**
     * Depth-first walk that appends the text of each shown TextView. isShown() is false when the
     * view or any ancestor is not visible, so hidden rows are skipped.
     */
    private static void texts(android.view.View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }
}
