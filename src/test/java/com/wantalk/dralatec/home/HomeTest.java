/*
 * Tests MainActivity against the test server: tab labels and the first tab's character list, card
 * taps, the sort bubble, the chat tab with and without login, deleting a chat, the empty chat
 * list, the create sheet and its entries, the my tab's feedback row, and double back to exit.
 * openHome builds and settles the activity; shown takes the first fragment that is not hidden as
 * the current tab. texts, all and withText walk view trees to collect shown text or find the
 * clickable view holding some text. Tests that need an account set it through BoxAccountManager
 * before building the activity, and the server's received log backs the checks on request paths
 * and parameters.
 */
package com.wantalk.dralatec.home;

import static com.wantalk.dralatec.TestViews.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.dralatec.home.MainActivity;
import com.baidu.dralatec.home.create.CreateActivity;
import com.baidu.searchbox.account.component.AccountHalfScreenDialog;
import com.baidu.searchbox.account.dialog.HalfScreenDialogActivity;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestServer;
import com.wantalk.dralatec.TestViews;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.chat3.CharacterListFragment;
import app.chat3.ChatFragment;
import stubserver.ApiServer;

/** The home page: its bottom bar, the first tab's list from the server, switching tabs, double back to exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private ApiServer api;

    @Before
    public void startServer() throws Exception {
        api = TestServer.start();
    }

    @After
    public void stopServer() {
        api.stop();
    }

    /** Started the way the splash starts it. */
    private MainActivity openHome() throws InterruptedException {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Settling before returning means each test starts once setup's delayed work and the first
        // server replies have been handled.
        settle(8, 100);
        return home;
    }

    private static Fragment shown(MainActivity home) {
        // Fragments are checked in the manager's order, and the first one that is not hidden
        // counts as the current tab; null if every fragment is hidden.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (!f.isHidden()) return f;
        return null;
    }

    private static List<String> texts(View v, List<String> out) {
        // isShown needs the view and all its ancestors visible, so text in hidden tabs or
        // collapsed rows is left out.
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void homeShowsTabBarAndFirstTabListFromServer() throws Exception {
        MainActivity home = openHome();

        assertEquals("首页", ((TextView) home.findViewById(R.id.tab_text1)).getText().toString());
        assertEquals("我的", ((TextView) home.findViewById(R.id.tab_text4)).getText().toString());
        Fragment first = shown(home);
        assertTrue(first instanceof CharacterListFragment);
        // Identity check: the tab's view must sit directly inside the view found by that numeric
        // id.
        assertTrue(first.getView().getParent() == home.findViewById(2131428425));

        assertTrue(api.received().stream().anyMatch(r -> r.path.equals("/api/dralatec/character/feed")));
        RecyclerView list = TestViews.find(first.getView(), RecyclerView.class, null);
        // More than one child means at least two cards were bound from the feed reply.
        assertTrue(list.getChildCount() > 1);
        List<String> shown = texts(list, new ArrayList<>());
        // the most chatted-with seed characters come first in the recommend order
        assertTrue(shown.contains("顾北"));
        // with its count of theaters
        assertTrue(shown.contains("6个剧场"));
    }

    @Test
    public void tappingHomeCardOpensThatCharactersPage() throws Exception {
        MainActivity home = openHome();
        RecyclerView list = TestViews.find(shown(home).getView(), RecyclerView.class, null);

        // Takes the first two cards; each card's id comes from the adapter's items at that card's
        // adapter position, tying the opened URL to the item the card shows.
        for (int i = 0; i < 2; i++) {
            View card = list.getChildAt(i);
            String id = ((app.list.model.LayoutItemModel) ((app.recycler.AnimatedListAdapter) list.getAdapter())
                    .items.get(list.getChildAdapterPosition(card))).getId();
            card.performClick();
            settle(4, 100);
            // Each call removes one intent, so the second pass reads the intent started by the
            // second card.
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertTrue(open.getBundleExtra("params").getString("url").endsWith("/app/chat?characterId=" + id));
        }
    }

    @Test
    public void sortActionReloadsListNewestFirst() throws Exception {
        MainActivity home = openHome();
        CharacterListFragment list = (CharacterListFragment) shown(home);

        home.findViewById(R.id.view_tab_action).performClick();
        settle(8, 100);
        // a bubble of the three sorts under the action, not a window-high arrow over the list
        assertTrue(list.getBubbleView().getRootView().getHeight() < list.getView().getHeight() / 2);
        withText(list.getBubbleView(), "最新").performClick();
        settle(8, 100);

        ApiServer.Received last = null;
        // Keeps the last feed request, the one sent after a sort was picked, and expects sortType
        // 1 for the tapped entry.
        for (ApiServer.Received r : api.received()) if (r.path.equals("/api/dralatec/character/feed")) last = r;
        assertEquals(1, last.params.optInt("sortType"));
    }

    @Test
    public void tappingChatTabLogsInAndShowsChatList() throws Exception {
        // Logging out first makes the chat tab tap start the half-screen login instead of
        // switching tabs.
        new com.baidu.searchbox.account.BoxAccountManager().logout(null);
        MainActivity home = openHome();

        home.findViewById(R.id.tab_text3).performClick();
        // the half-screen login: a number, the agreement, then log in
        HalfScreenDialogActivity login = Robolectric.buildActivity(HalfScreenDialogActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The form is the view of the dialog fragment found by
        // HalfScreenDialogActivity.TAG_DIALOG.
        View form = ((AccountHalfScreenDialog) login.getSupportFragmentManager()
                .findFragmentByTag(HalfScreenDialogActivity.TAG_DIALOG)).mView;
        ((android.widget.EditText) form.findViewById(R.id.account_login_phone_input)).setText("13800000000");
        form.findViewById(R.id.agree_protocol_checkbox_login).performClick();
        form.findViewById(R.id.account_login_button).performClick();
        settle(8, 100);

        // After the login completes, the chat tab is expected to be current and to have asked the
        // server for the bot list.
        assertTrue(shown(home) instanceof ChatFragment);
        assertTrue(api.received().stream().anyMatch(r -> r.path.equals("/api/dralatec/bot/list")));
        List<String> rows = texts(shown(home).getView(), new ArrayList<>());
        // the stand-in's bots, most recently active first
        assertTrue(rows.indexOf("小满") >= 0 && rows.indexOf("小满") < rows.indexOf("林夕"));
    }

    @Test
    public void longPressedChatIsDeletedAfterConfirm() throws Exception {
        new com.baidu.searchbox.account.BoxAccountManager().login(RuntimeEnvironment.getApplication(), null, null);
        MainActivity home = openHome();
        home.findViewById(R.id.tab_text3).performClick();
        settle(8, 100);
        ChatFragment chat = (ChatFragment) shown(home);

        // withText climbs from the name to the row, which takes long clicks.
        withText(chat.getView(), "小满").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the bubble is an item's size under the row, not a window-high arrow over the list
        assertTrue(chat.getBubblePopView().getRootView().getHeight() < chat.getView().getHeight() / 4);
        // Taps the delete entry in the bubble, then the confirm button of the dialog it opens,
        // matched by its string resource.
        withText(chat.getBubblePopView(), home.getString(R.string.chat_long_click_bubble_del)).performClick();
        withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.string_7f0d02d2)).performClick();
        settle(8, 100);

        assertTrue(api.received().stream().anyMatch(r -> r.path.equals("/api/dralatec/bot/del")));
        List<String> rows = texts(chat.getView(), new ArrayList<>());
        // The deleted bot is gone from the list while the other bot stays.
        assertFalse(rows.contains("小满"));
        assertTrue(rows.contains("林夕"));
    }

    @Test
    public void emptyChatListLeadsBackToDiscovery() throws Exception {
        new com.baidu.searchbox.account.BoxAccountManager().login(RuntimeEnvironment.getApplication(), null, null);
        // Removes bots 90001, 90002 and 90003 from the server before the home page loads, so the
        // chat tab loads without them.
        for (long id = 90001; id <= 90003; id++) api.bots.delete(id);
        MainActivity home = openHome();
        home.findViewById(R.id.tab_text3).performClick();
        settle(8, 100);

        shown(home).getView().findViewById(R.id.empty_btn_id).performClick();

        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The empty-state button starts MainActivity again with current_tab set to discovery
        // rather than switching tabs in place.
        assertEquals("discovery", open.getStringExtra("current_tab"));
    }

    /** The row (or menu entry) that shows text: the nearest view around it that takes clicks. */
    private static View withText(View root, String text) {
        // The last matching TextView in tree order wins; from it the walk climbs parents until one
        // has a click listener or is long-clickable. Null when no TextView shows the text.
        View v = null;
        for (View t : all(root, new ArrayList<>())) {
            if (t instanceof TextView && text.equals(((TextView) t).getText().toString())) v = t;
        }
        while (v != null && !v.hasOnClickListeners() && !v.isLongClickable()) v = (View) v.getParent();
        return v;
    }

    private static List<View> all(View v, List<View> out) {
        // Pre-order: each view is added before its children.
        out.add(v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) all(g.getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void createButtonOpensCreateSheetAfterLogin() throws Exception {
        new com.baidu.searchbox.account.BoxAccountManager().login(RuntimeEnvironment.getApplication(), null, null);
        MainActivity home = openHome();

        // btn_create is tapped while logged in; the sheet is expected as the latest dialog, with a
        // characterExist request sent.
        home.findViewById(R.id.btn_create).performClick();
        settle(8, 100);

        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof app.character.HomeBottomSheet);
        assertTrue(sheet.isShowing());
        assertTrue(api.received().stream().anyMatch(r -> r.path.equals("/api/dralatec/user/characterExist")));
    }

    @Test
    public void createSheetOpensCreatePage() throws Exception {
        new com.baidu.searchbox.account.BoxAccountManager().login(RuntimeEnvironment.getApplication(), null, null);
        MainActivity home = openHome();
        home.findViewById(R.id.btn_create).performClick();
        settle(8, 100);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();

        // The sheet's container entry is expected to start CreateActivity with the title and URL
        // in its "params" bundle.
        sheet.findViewById(R.id.container).performClick();
        settle(8, 100);

        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CreateActivity.class.getName(), open.getComponent().getClassName());
        android.os.Bundle params = open.getBundleExtra("params");
        assertEquals("创建角色", params.getString("title"));
        assertTrue(params.getString("url").endsWith("/prompt-creation"));

        // the page's own createAbility: picking a character for the new one
        CreateActivity page = Robolectric.buildActivity(CreateActivity.class, open).setup().get();
        settle(8, 100);
        ((app.browser.BrowserContainerImpl) page.getBrowserContainer()).dispatchScheme(page,
                "wantalkwanhua://createAbility/selectCharacter", page.getUrl());
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(com.baidu.dralatec.personal.character.CharacterManagerActivity.class.getName(),
                pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("isSelectCharacters", false));
    }

    @Test
    public void createSheetTheaterEntryNeedsACharacter() throws Exception {
        com.baidu.searchbox.account.BoxAccountManager accounts = new com.baidu.searchbox.account.BoxAccountManager();
        // Logged in as u1001, the action_group entry is expected to open the create page; after
        // the switch below it is refused.
        accounts.phoneLogin("u1001", null);
        MainActivity home = openHome();
        home.findViewById(R.id.btn_create).performClick();
        settle(8, 100);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.action_group).performClick();
        settle(8, 100);

        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CreateActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("创建剧场", open.getBundleExtra("params").getString("title"));

        // a user who has made no character is refused
        accounts.phoneLogin("13800000009", null);
        // Same manager, different account; the sheet is opened again so it reflects the new user.
        home.findViewById(R.id.btn_create).performClick();
        settle(8, 100);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.action_group).performClick();
        settle(8, 100);
        // The refusal is a toast; no create page is opened.
        assertEquals(home.getString(R.string.create_character_limited), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myTabFeedbackRowOpensFeedbackPage() throws Exception {
        new com.baidu.searchbox.account.BoxAccountManager().login(RuntimeEnvironment.getApplication(), null, null);
        MainActivity home = openHome();
        home.findViewById(R.id.tab_text4).performClick();
        settle(4, 50);

        View feedback = shown(home).getView().findViewById(R.id.my_feedback);
        assertTrue(feedback.isShown());
        feedback.performClick();
        // The feedback row queues its intent on the application, which is read here without
        // settling.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(open.getBundleExtra("params").getString("url").endsWith("/app/feedback"));
    }

    @Test
    public void secondBackPressExits() throws Exception {
        MainActivity home = openHome();

        // No looper time passes between the two presses: the first only shows the toast and leaves
        // the activity running, and the second finishes it.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals(home.getString(R.string.toast_main_activity_double_click_to_exit), ShadowToast.getTextOfLatestToast());

        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
