/*
 * Signs in, has the stub server hold two letters from character 10001 to that user, and opens the
 * mailbox through MailboxLauncher. Once the character's name shows, its LetterItemView row must
 * show an unread count of 2, and the last request must be characterList for the user's uk.
 * Clicking the row must start BrowserActivity for a result, with request code 101 and the
 * letter-detail URL. Sending back a result with unreadCount 0 must hide the row's unread badge.
 */
package com.wantalk.dralatec.characters;

import static com.wantalk.dralatec.characters.MyCharactersTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.dralatec.mailbox.MailboxActivity;
import com.baidu.newapp.browser.landing.BrowserActivity;
import com.baidu.searchbox.account.BoxAccountManager;
import com.baidu.wanhua.ui.LetterItemView;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.mailbox2.MailboxLauncher;
import stubserver.ApiServer;
import stubserver.MailRoutes;

/** The mailbox lists, per character, the letters the server holds for the signed-in user; a row opens its letter page. */
@RunWith(RobolectricTestRunner.class)
public class MailboxTest {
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
    public void mailboxListsLettersWithUnreadCount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // After this login, getBoxAccount supplies the uk that the letters are addressed to and
        // that the list request must carry.
        new BoxAccountManager().login(app, null, null);
        String uk = new BoxAccountManager().getBoxAccount().uk;
        // Two letters to the same character produce the unread count of 2 checked below.
        for (String text : new String[] {"今天的雨很温柔。", "我在图书馆等你。"}) {
            MailRoutes.Letter letter = new MailRoutes.Letter();
            letter.characterId = 10001;
            letter.toUk = uk;
            letter.content = text;
            api.mail.send(letter);
        }

        new MailboxLauncher().open(app, null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MailboxActivity.class.getName(), next.getComponent().getClassName());
        MailboxActivity mailbox = Robolectric.buildActivity(MailboxActivity.class, next).setup().get();

        // The expected name is taken from the server's character store for id 10001 rather than
        // written out, so the check follows whatever that store holds.
        View name = waitForText(mailbox.getWindow().getDecorView(), api.characters.find(10001).name);
        assertNotNull("the writing character's row", name);
        // The climb stops at the first LetterItemView ancestor, the row that holds the badge and
        // takes the click.
        View row = name;
        while (!(row instanceof LetterItemView)) row = (View) row.getParent();
        assertEquals("2", ((TextView) row.findViewById(R.id.letter_unread)).getText().toString());
        ApiServer.Received req = api.received().get(api.received().size() - 1);
        assertEquals("/api/dralatec/mail/characterList", req.path);
        assertEquals(uk, req.params.getString("uk"));

        row.performClick();
        ShadowActivity.IntentForResult letterPage = shadowOf(mailbox).getNextStartedActivityForResult();
        // The click can start other activities first, so entries are skipped until the one for
        // BrowserActivity.
        while (!BrowserActivity.class.getName().equals(letterPage.intent.getComponent().getClassName())) {
            letterPage = shadowOf(mailbox).getNextStartedActivityForResult();
        }
        assertEquals(101, letterPage.requestCode);
        assertEquals(api.baseUrl() + "/app/message-detail?characterId=10001",
                letterPage.intent.getBundleExtra("params").getString("url"));
        // Returning unreadCount 0 as the letter page's result must hide the badge once the main
        // looper runs the result handling.
        shadowOf(mailbox).receiveResult(letterPage.intent, Activity.RESULT_OK, new Intent().putExtra("unreadCount", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, row.findViewById(R.id.letter_unread).getVisibility());
    }
}
