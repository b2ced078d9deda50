/*
 * Signs in and clears the IM SDK's stored messages before each test, then stores two messages from
 * NOTICE_ACCOUNT and one from another sender. A cold-start messageCenter/routePage link goes to
 * the splash page first, and the message center starts once the home activity is up. The test
 * checks that stored notices are listed and other senders' messages are not. It also checks that a
 * notice arriving while the center is open appears with its red dot. Clicking that notice's card
 * must open its link and clear the red dot on the stored notice. started drains the queue of
 * started intents, and notice builds the nested JSON payload.
 */
package com.wantalk.dralatec.characters;

import static com.wantalk.dralatec.characters.MyCharactersTest.find;
import static com.wantalk.dralatec.characters.MyCharactersTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.dralatec.home.MainActivity;
import com.baidu.dralatec.message.ui.IMMessageItemView;
import com.baidu.dralatec.message.ui.WhMessageActivity;
import com.baidu.dralatec.personal.character.CharacterManagerActivity;
import com.baidu.dralatec.scheme.helper.NewAppSchemeDispatchActivity;
import com.baidu.searchbox.account.BoxAccountManager;
import com.baidu.wanhua.splash.SplashActivity;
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

/** messageCenter/routePage lists the notices the IM SDK holds and those that arrive while open; a notice opens its link. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    /**
     * Messages from this sender are the ones expected in the list; messages from any other id,
     * such as 42 below, must stay out of it.
     */
    private static final long NOTICE_ACCOUNT = 17592343477421L;

    private ApiServer api;
    private Application app;

    @Before
    public void setUp() throws Exception {
        api = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        new BoxAccountManager().login(app, null, null);
        // Clears messages stored by earlier tests so that the list holds only what this test
        // sends.
        IMBoxManager.deleteAllMsg(app);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void linkOpensNoticesAndANoticeOpensItsPage() throws Exception {
        IMBoxManager.receiveMessage(app, NOTICE_ACCOUNT, notice("角色审核通过", "你的角色已上线", "wantalkwanhua://characterManager/open"));
        IMBoxManager.receiveMessage(app, 42L, notice("私信", "不是通知", ""));
        // A plain-text body from the notice account, unlike the JSON payloads that notice()
        // builds.
        IMBoxManager.receiveMessage(app, NOTICE_ACCOUNT, "系统维护通知");

        Robolectric.buildActivity(NewAppSchemeDispatchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("wantalkwanhua://messageCenter/routePage"))).setup();
        // a cold start: the link waits for the home, which the splash opens
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The home is built from an explicit class-name intent; after it is set up, started()
        // finds the message center's intent among the queued starts.
        Robolectric.buildActivity(MainActivity.class, new Intent().setClassName(app, MainActivity.class.getName())).setup();
        Intent next = started(WhMessageActivity.class);
        WhMessageActivity center = Robolectric.buildActivity(WhMessageActivity.class, next).setup().get();
        View root = center.getWindow().getDecorView();

        assertNotNull("a stored notice is listed", waitForText(root, "角色审核通过"));
        // find is enough here because waitForText has already waited for the stored list to load.
        assertNull("other contacters' messages are not notices", find(root, "私信"));

        IMBoxManager.receiveMessage(app, NOTICE_ACCOUNT, notice("新剧场上线", "快来看看", "wantalkwanhua://characterManager/open"));
        View title = waitForText(root, "新剧场上线");
        assertNotNull("a notice arriving while open is listed", title);
        View row = title;
        while (!(row instanceof IMMessageItemView)) row = (View) row.getParent();
        assertEquals(View.VISIBLE, row.findViewById(R.id.red_dot).getVisibility());

        // The click goes to the card view inside the row, not to the row itself.
        row.findViewById(R.id.card).performClick();
        assertNotNull("the notice's link opens its page", started(CharacterManagerActivity.class));
        // Drains the main looper so the read state reaches the listed rows before the stored
        // notice's red dot is checked.
        shadowOf(Looper.getMainLooper()).idle();
        View stored = find(root, "角色审核通过");
        while (!(stored instanceof IMMessageItemView)) stored = (View) stored.getParent();
        assertEquals("opening a notice marks the listed ones read", View.GONE, stored.findViewById(R.id.red_dot).getVisibility());
    }

    /**
     * Takes started intents in order until one targets the given class, skipping intents with no
     * component; it returns null if the queue runs out first.
     */
    private Intent started(Class<?> activity) {
        Intent next;
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (next != null && (next.getComponent() == null || !activity.getName().equals(next.getComponent().getClassName())));
        return next;
    }

    /**
     * Builds the payload in three layers: the notice fields are serialized into msg, that object
     * is serialized as the text string, and the outer object is returned as a string, so each
     * inner layer is an escaped JSON string.
     */
    private static String notice(String title, String description, String schema) throws Exception {
        JSONObject msg = new JSONObject().put("title", title).put("description", description).put("schema", schema);
        JSONObject text = new JSONObject().put("msg", msg.toString());
        return new JSONObject().put("text", text.toString()).toString();
    }
}
