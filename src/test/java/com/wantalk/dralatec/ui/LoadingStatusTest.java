/*
 * Checks a CommonStatusView in three settings, each under Robolectric. A profile page opened from
 * a scheme link shows the error while nothing answers, switches to loading on retry once the
 * server is back, and hides its container when the nickname arrives. A browser page that has not
 * failed shows no error view. A bare status view keeps its error icon when showError follows
 * showErrorWithConfig. The @After hook stops whichever server a test left in api.
 */
package com.wantalk.dralatec.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.dralatec.profile.UserProfileActivity;
import com.baidu.dralatec.scheme.helper.NewAppSchemeDispatchActivity;
import com.baidu.dralatec.widget.CommonStatusView;
import com.baidu.newapp.browser.landing.BrowserActivity;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestServer;
import com.wantalk.dralatec.TestViews;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.launcher.AppLauncher;
import stubserver.ApiServer;

/** A page's status view: the error while its server is down, loading again on retry, gone once the data is shown. */
@RunWith(RobolectricTestRunner.class)
public class LoadingStatusTest {
    /**
     * Stays null in tests that start no server, and in the profile test until the restart, hence
     * the null check in stop().
     */
    private ApiServer api;

    @After
    public void stop() {
        if (api != null) api.stop();
    }

    @Test
    public void profileShowsErrorWhileServerIsDownAndRetryLoadsIt() throws Exception {
        // Nothing answers after this, and the test relies on the profile's first load failing.
        TestServer.start().stop();
        // The dispatch activity handles the link and leaves a pending intent, and the profile
        // activity is built from that intent below.
        Uri link = Uri.parse("wantalkwanhua://userprofile/open?params=" + Uri.encode("{\"uk\":\"u1002\"}"));
        Robolectric.buildActivity(NewAppSchemeDispatchActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        UserProfileActivity page = Robolectric.buildActivity(UserProfileActivity.class,
                AppLauncher.INSTANCE.getPendingIntent()).setup().get();
        View container = page.findViewById(R.id.loading_container);
        CommonStatusView status = TestViews.find(container, CommonStatusView.class, null);
        // Polls up to 100 rounds of settle(1, 50); if the error never appears, the loop ends and
        // the assertions fail instead of hanging.
        for (int i = 0; i < 100 && status.getErrorView().getVisibility() != View.VISIBLE; i++) TestViews.settle(1, 50);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.VISIBLE, status.getErrorView().getVisibility());
        // The error replaces the loading view rather than lying over it.
        assertEquals(View.GONE, status.getLoadingView().getVisibility());

        // The server comes back before the retry so the reload can succeed; assigning api lets the
        // @After hook stop it.
        api = TestServer.start();
        status.getErrorView().getRetryView().performClick();
        // Checked straight after the click, before any settling, so the loading state must be set
        // at once by the retry.
        assertTrue(status.isLoadingShowing());
        TextView nickname = page.findViewById(R.id.user_profile_header_nickname);
        // The same bounded polling, until the nickname the server holds for u1002 is shown;
        // contentEquals compares the CharSequence without converting it.
        for (int i = 0; i < 100 && !"星河写手".contentEquals(nickname.getText()); i++) TestViews.settle(1, 50);
        assertEquals("星河写手", nickname.getText().toString());
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void webPageShowsNoRetryBeforeItsLoadFails() throws Exception {
        api = TestServer.start();
        Bundle args = new Bundle();
        args.putString("url", api.baseUrl() + "/page");
        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("params", args)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The status view is searched for anywhere under the decor view, not under a known
        // container id.
        CommonStatusView status = TestViews.find(page.getWindow().getDecorView(), CommonStatusView.class, null);
        // the page has not failed: its status view shows no error with a retry button over the loading one
        assertEquals(View.GONE, status.getErrorView().getVisibility());
    }

    @Test
    public void errorShownAfterAConfiguredErrorHasItsIcon() {
        // A standalone view on the application context, with no page around it.
        CommonStatusView status = new CommonStatusView(RuntimeEnvironment.getApplication());
        // Order matters to this test: the configured error comes first, then the plain one, and
        // the icon must still be visible after the second.
        status.showErrorWithConfig(true);
        status.showError(true);
        assertEquals(View.VISIBLE, status.getErrorView().findViewById(R.id.bd_common_error_icon).getVisibility());
    }
}
