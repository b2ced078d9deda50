/*
 * Publishes a command on the stub server, runs the command updater, and follows what the app
 * starts. That is the bind page, then its button's command, which leads to the profile page. The
 * server is started before the one test and stopped after it.
 */
package com.wantalk.dralatec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import app.launcher.AppLauncher;
import com.baidu.dralatec.profile.UserProfileActivity;
import com.baidu.searchbox.net.update.v2.CommandUpdater;
import com.baidu.searchbox.simcard.SimcardBindPageActivity;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;
import stubserver.CommandRoutes;

/** The server's SIM-card bind alert opens the bind page while no card is bound; its button runs the alert's command. */
@RunWith(RobolectricTestRunner.class)
public class SimcardBindTest {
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
    public void bindAlertOpensThePageAndItsButtonRunsTheCommand() throws Exception {
        // An app scheme whose params are URL-encoded JSON naming uk u1; that value comes back as
        // the profile intent's uk extra.
        String cmd = "wantalkwanhua://userprofile/open?params=" + Uri.encode("{\"uk\":\"u1\"}");
        // The published command carries its string fields and a JSON payload with the banner image
        // URL, the button text and colour, and the command the button runs.
        api.commands.publish(new CommandRoutes.Command("free_simcard", "simcard_bind_alert", "3",
                new JSONObject().put("no_kernel_image", api.baseUrl() + "/banner.png").put("button_word", "立即绑卡")
                        .put("button_color", 0x3388FF).put("cmd", cmd)));
        Application app = RuntimeEnvironment.getApplication();
        // The update pulls the published commands, and its handling of this alert starts the bind
        // page. The test reads that start from the application's started-activity list.
        CommandUpdater.update(app);

        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(SimcardBindPageActivity.class.getName(), open.getComponent().getClassName());
        // The page is built from the started intent so that it gets the alert's extras.
        SimcardBindPageActivity page = Robolectric.buildActivity(SimcardBindPageActivity.class, open).setup().get();
        TextView button = page.findViewById(R.id.simcard_bind_page_button);
        // The button shows the button_word text from the payload.
        assertEquals("立即绑卡", button.getText().toString());

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        // (The home page is not running: the app is launched with the profile page kept to open next.)
        Intent next = AppLauncher.INSTANCE.getPendingIntent();
        // The pending intent must name the profile page and carry the uk taken from the command's
        // params.
        assertEquals(UserProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u1", next.getStringExtra("uk"));
    }
}
