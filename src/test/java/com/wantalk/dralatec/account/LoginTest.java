package com.wantalk.dralatec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.dralatec.home.MainActivity;
import com.baidu.searchbox.account.BoxAccountManager;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import account.bridge.AuthState;
import stubserver.ApiServer;
import stubserver.UserRoutes;

/** The "my" tab needs an account: tapping it logs in, and the login is checked with the server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private ApiServer api;
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        api = TestServer.start();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void loginFromMyTabIsCheckedAndAuthorized() throws Exception {
        home.findViewById(R.id.tab_text4).performClick();
        waitFor(AuthState.INSTANCE::isAuthorized);

        BoxAccountManager manager = new BoxAccountManager();
        assertTrue(manager.isLogin());
        assertTrue(AuthState.INSTANCE.isAuthorized());
        ApiServer.Received check = api.received().stream()
                .filter(r -> r.path.equals("/api/dralatec/auth/check")).findFirst().get();
        assertEquals(manager.getBoxAccount().getBduss(), check.params.getJSONObject("cookie").getString("BDUSS"));
    }

    @Test
    public void bannedUserIsLoggedOutAndSentHome() throws Exception {
        UserRoutes.User banned = new UserRoutes.User();
        banned.uk = "wanhua_user";
        banned.displayName = "wanhua_user";
        banned.statusId = -2;
        api.users.add(banned);

        home.findViewById(R.id.tab_text4).performClick();
        waitFor(() -> api.received().stream().anyMatch(r -> r.path.equals("/api/dralatec/auth/check"))
                && !new BoxAccountManager().isLogin());

        assertFalse(new BoxAccountManager().isLogin());
        assertFalse(AuthState.INSTANCE.isAuthorized());
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("discovery", next.getStringExtra("current_tab"));
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
