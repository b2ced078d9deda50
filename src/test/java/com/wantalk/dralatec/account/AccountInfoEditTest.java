/*
 * Drives the account-info pages under Robolectric with a phone login made before each test and
 * undone after it. Each test builds a page, types into its field, and clicks the save label found
 * in the action bar. It then idles the main looper so the save and the page's finish have run
 * before the checks. The same BoxAccountManager both logs in and reads back what a page saved. The
 * edit-page test carries the nickname page's result back to the edit page by hand with
 * receiveResult, because Robolectric does not route results between activities itself.
 */
package com.wantalk.dralatec.account;

import static com.wantalk.dralatec.TestViews.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.android.util.sp.PreferenceUtils;
import com.baidu.searchbox.account.BoxAccountManager;
import com.baidu.searchbox.account.userinfo.activity.AccountNickNameActivity;
import com.baidu.searchbox.account.userinfo.activity.AccountUserInfoEditActivity;
import com.baidu.searchbox.account.userinfo.activity.AccountUserSignatureActivity;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestViews;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import toolbar.ActionBarUtils;

/**
 * The account-info pages: the edit page shows the signed-in account; its signature and nickname
 * pages save what the user types to the account and hand it back.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoEditTest {
    /**
     * JUnit builds a new test object for each method, so each test gets its own manager, used by
     * setUp, tearDown and the test's reads.
     */
    private final BoxAccountManager accounts = new BoxAccountManager();

    @Before
    public void setUp() {
        // The nickname test expects the nickname field to start with this same number, so the two
        // must change together.
        accounts.phoneLogin("13800000001", null);
    }

    @After
    public void tearDown() {
        // Logging out after each test means the next test starts from its own fresh login.
        accounts.logout(null);
    }

    @Test
    public void signatureIsSavedToTheAccount() {
        AccountUserSignatureActivity page = Robolectric.buildActivity(AccountUserSignatureActivity.class).setup().get();
        TextView field = page.findViewById(R.id.signature_edit_text);
        // For this fresh login the signature field starts empty.
        assertEquals("", field.getText().toString());

        field.setText("写故事的人");
        TestViews.assertReadable(field);
        // Takes the first TextView in the action bar whose text equals the save label. Idling
        // afterwards runs the posted save and finish before the asserts read them.
        find(ActionBarUtils.getActionBar(page), TextView.class, page.getString(R.string.unicorn_server_message_save_btn_text)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("写故事的人", accounts.getBoxAccount().signature);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The typed signature comes back in the page's result intent under this string key.
        assertEquals("写故事的人", shadowOf(page).getResultIntent().getStringExtra("extra_result_data_signature_key"));
    }

    @Test
    public void nicknameIsSavedToTheAccount() {
        AccountNickNameActivity page = Robolectric.buildActivity(AccountNickNameActivity.class).setup().get();
        TextView field = page.findViewById(R.id.nick_name_edit);
        // The field is prefilled with the account's current nickname, which for this login is the
        // phone number from setUp.
        assertEquals("13800000001", field.getText().toString());

        field.setText("夜航船");
        // The remaining count reads 17 after three characters are typed, which fits a 20-character
        // limit counted one per character.
        assertEquals("17", ((TextView) page.findViewById(R.id.remain_count_text)).getText().toString());
        TestViews.assertReadable(page.findViewById(R.id.nick_name_row));
        // the members' card under the field tells what it offers, in a band around its words
        TextView offer = page.findViewById(R.id.card_title);
        assertEquals(page.getString(R.string.account_long_nick_name_msg), offer.getText().toString());
        View card = page.findViewById(R.id.vip_card_view);
        // Both parts must hold: the title has been laid out with a width, and the card's height
        // ends exactly at the subtitle's bottom plus the card's bottom padding, so nothing below
        // the subtitle adds height.
        assertTrue(offer.getWidth() > 0 && card.getHeight() == page.findViewById(R.id.card_subtitle).getBottom() + card.getPaddingBottom());
        // The same action-bar lookup as in the signature test, with the label's string resource
        // given by its raw id.
        find(ActionBarUtils.getActionBar(page), TextView.class, page.getString(2131560428)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("夜航船", accounts.getBoxAccount().nickname);
        assertTrue(page.isFinishing());
        // The nickname is read back through the activity's own key constant.
        assertEquals("夜航船", shadowOf(page).getResultIntent().getStringExtra(AccountNickNameActivity.EXTRA_RESULT_DATA_NICKNAME_KEY));
    }

    @Test
    public void editPageShowsTheAccountAndTakesANicknameChange() {
        // The signature is set on the account object before the page is built, so the page finds
        // it when it fills its rows.
        accounts.getBoxAccount().signature = "写故事的人";
        AccountUserInfoEditActivity page = Robolectric.buildActivity(AccountUserInfoEditActivity.class).setup().get();
        // Idling runs the page's posted work so both rows hold their values before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13800000001", rowValue(page, R.id.nickname));
        assertEquals("写故事的人", rowValue(page, R.id.signature));
        TestViews.assertReadable(page.findViewById(R.id.nickname));

        // Clicking the row starts the nickname page for a result. The test builds that page from
        // the recorded intent, saves, and feeds its result code and intent back with
        // receiveResult.
        page.findViewById(R.id.nickname).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(AccountNickNameActivity.class.getName(), opened.intent.getComponent().getClassName());
        AccountNickNameActivity nickname = Robolectric.buildActivity(AccountNickNameActivity.class, opened.intent).setup().get();
        ((TextView) nickname.findViewById(R.id.nick_name_edit)).setText("夜航船");
        find(ActionBarUtils.getActionBar(nickname), TextView.class, nickname.getString(2131560428)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(page).receiveResult(opened.intent, shadowOf(nickname).getResultCode(), shadowOf(nickname).getResultIntent());

        // The nickname row shows the new value only after the result has been handed back.
        assertEquals("夜航船", rowValue(page, R.id.nickname));
        // Going back sets the edit page's own result; its extra is a JSON string that must contain
        // the entry "nickname":"1".
        page.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(shadowOf(page).getResultIntent().getStringExtra("extra_result_data_key").contains("\"nickname\":\"1\""));
    }

    @Test
    public void qrCodeRowOpensTheQrCodePage() {
        // This preference has to be on before the page is built, because the QR row is clicked
        // right after setup.
        PreferenceUtils.setBoolean("account_qrcode_entrance", true);
        AccountUserInfoEditActivity page = Robolectric.buildActivity(AccountUserInfoEditActivity.class).setup().get();
        // The click is checked through the log the scheme router writes under the UnitedScheme
        // tag: a message must name the qrcode path and the account's uk.
        page.findViewById(R.id.qr_code).performClick();
        // the page's link goes to the app's router, which has no dispatcher for it here
        assertTrue(ShadowLog.getLogsForTag("UnitedScheme").stream().anyMatch(log ->
                log.msg.contains("/account/profile/qrcode?") && log.msg.contains(accounts.getBoxAccount().uk)));
    }

    /**
     * Each info row holds a child with id val that shows the row's value; this reads that child's
     * text.
     */
    private static String rowValue(Activity page, int row) {
        return ((TextView) page.findViewById(row).findViewById(R.id.val)).getText().toString();
    }
}
