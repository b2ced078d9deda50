package com.wantalk.dralatec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.dralatec.home.MainActivity;
import com.baidu.dralatec.profile.UserProfileActivity;
import com.baidu.dralatec.scheme.helper.NewAppSchemeDispatchActivity;
import com.wantalk.dralatec.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.net2.ServerHostConfig;
import stubserver.ApiServer;

/** A userprofile/open link shows that user's page: the header from the server's user home. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {
    private ApiServer api;

    @After
    public void stop() {
        if (api != null) api.stop();
    }

    @Test
    public void profileLinkShowsTheUsersHeader() throws Exception {
        api = ApiServer.start();
        ServerHostConfig.INSTANCE.setServerHost(api.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();

        Uri link = Uri.parse("wantalkwanhua://userprofile/open?params=" + Uri.encode("{\"uk\":\"u1002\"}"));
        Robolectric.buildActivity(NewAppSchemeDispatchActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = null;
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(UserProfileActivity.class.getName())) {
                opened = i;
            }
        }
        assertNotNull("profile page started", opened);
        assertEquals("u1002", opened.getStringExtra(UserProfileActivity.BUNDLE_KEY_UK));

        UserProfileActivity page = Robolectric.buildActivity(UserProfileActivity.class, opened).setup().get();
        TextView nickname = page.findViewById(R.id.user_profile_header_nickname);
        for (int i = 0; i < 100 && !"星河写手".contentEquals(nickname.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("星河写手", nickname.getText().toString());
        assertTrue(api.received().stream().anyMatch(r -> r.path.equals("/api/dralatec/user/home")
                && "u1002".equals(r.params.optString("uk"))));
    }
}
