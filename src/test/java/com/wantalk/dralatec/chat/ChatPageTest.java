/*
 * Runs the chat page end to end under Robolectric against a local stub ApiServer. Each test logs
 * in, opens a chat row from the home page's chat tab, then drives the page two ways. Native
 * widgets are clicked or tapped, and fe2na or open feeds the WebView client the links the page's
 * script would navigate to. Results are checked in the server's request log and stored talks, in
 * the last JavaScript evaluated on the WebView, and in the dialogs and views that appear.
 */
package com.wantalk.dralatec.chat;

import static com.wantalk.dralatec.TestViews.find;
import static com.wantalk.dralatec.TestViews.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.dralatec.chat.landing.IxvaTraActivity;
import com.baidu.dralatec.chat.landing.topbar.IxvaTraTopbar;
import com.baidu.newapp.widget.gradient.GradientRectView;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestServer;
import com.wantalk.dralatec.TestViews;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/** The chat page, opened from a row of the home page's chat tab. */
@RunWith(RobolectricTestRunner.class)
public class ChatPageTest {
    /**
     * A fresh stub server for each test. received() is its request log, and talks holds the
     * messages and relations it keeps.
     */
    private ApiServer api;

    @Before
    public void startServer() throws Exception {
        // Starting before each test means every received() check sees only the requests of that
        // test.
        api = TestServer.start();
    }

    @After
    public void stopServer() {
        // @After runs even when a test fails, so the server never outlives its test.
        api.stop();
    }

    /** Logged in, the home page's chat tab, then a tap on a chat row, as a user opens a chat. */
    private IxvaTraActivity openChatFromChatTab() throws Exception {
        // The writing-help test expects an opening that names 小满, so changing this default breaks
        // that assertion.
        return openChatFromChatTab("小满");
    }

    private IxvaTraActivity openChatFromChatTab(String character) throws Exception {
        // Goes to the chat tab, then opens the row for the given character; get() unwraps the chat
        // activity.
        return TestViews.openChat(TestViews.openChatTab(8, 100), character, 8, 100).get();
    }

    /** The chat page's script sends an action to the app through its chat/fe2na bridge link. */
    private static void fe2na(WebView web, String action, String params) throws Exception {
        // The params value is itself a JSON string nested as a string, not an object. For example,
        // input_enable with "{}" yields
        // {"action":"com.baidu.dralatec.fe.input_enable","params":"{}"} before encoding.
        String link = "wantalkwanhua://chat/fe2na?params="
            + Uri.encode(new JSONObject().put("action", action).put("params", params).toString());
        // Calling shouldOverrideUrlLoading directly stands in for the page navigating. The
        // assertion needs the client to claim the link, so an action link the app does not take
        // fails here.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        // Lets the app finish handling the action before the caller inspects views, dialogs or the
        // server log.
        settle(8, 100);
    }

    @Test
    public void chatRowOpensChatPageWhichSendsTheTypedMessage() throws Exception {
        IxvaTraActivity page = openChatFromChatTab();

        // the chat web page is loaded from the chat host, with the input bar below it
        WebView web = find(page.getWindow().getDecorView(), WebView.class, null);
        assertNotNull(web);
        // Only the path is checked, so the test does not depend on which host or port the stub
        // server runs on.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/app/chat"));
        // the top gradient covers the status bar and the top bar, not a thin stripe
        assertTrue(find(page.getWindow().getDecorView(), GradientRectView.class, null).getHeight()
                >= find(page.getWindow().getDecorView(), IxvaTraTopbar.class, null).getBottom());
        EditText input = page.findViewById(R.id.id_7f0b04d3);
        input.setText("今天去哪里玩");
        TestViews.assertReadable(input);
        // The send button is the view_function_cover inside the id_7f0b0952 view; the click goes
        // to that cover.
        page.findViewById(R.id.id_7f0b0952).findViewById(R.id.view_function_cover).performClick();
        settle(8, 100);

        // The typed text must reach the screen endpoint as its text parameter before the page is
        // given it to send.
        assertTrue(api.received().stream().anyMatch(r -> r.path.equals("/api/dralatec/auth/screen")
            && "今天去哪里玩".equals(r.params.optString("text"))));
        // the screened message is handed to the page to send
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("今天去哪里玩"));
    }

    /** While the character answers a sent message, the bar sends nothing; the page's input_enable opens it again. */
    @Test
    public void sendWaitsUntilThePageEnablesTheInput() throws Exception {
        IxvaTraActivity page = openChatFromChatTab();
        WebView web = find(page.getWindow().getDecorView(), WebView.class, null);
        EditText input = page.findViewById(R.id.id_7f0b04d3);
        View send = page.findViewById(R.id.id_7f0b0952).findViewById(R.id.view_function_cover);
        input.setText("第一句");
        send.performClick();
        settle(8, 100);
        input.setText("第二句");
        send.performClick();
        settle(8, 100);
        // The first message is still being answered, so the second click must not send 第二句 for
        // screening.
        assertTrue(api.received().stream().noneMatch(r -> "第二句".equals(r.params.optString("text"))));

        fe2na(web, "com.baidu.dralatec.fe.input_enable", "{}");
        // The text is not set again: the blocked click left 第二句 in the input, and this click has
        // to send it.
        send.performClick();
        settle(8, 100);
        assertTrue(api.received().stream().anyMatch(r -> r.path.equals("/api/dralatec/auth/screen")
            && "第二句".equals(r.params.optString("text"))));
    }

    /** The keyboard under the focused bar lifts the chat page by its height, measured through the bar's popup; down, it drops. */
    @Test
    public void keyboardLiftsThePageByItsHeight() throws Exception {
        IxvaTraActivity page = openChatFromChatTab();
        EditText input = page.findViewById(R.id.id_7f0b04d3);
        // The input must hold focus before the keyboard popup is looked for among the window
        // roots.
        assertTrue(input.requestFocus());
        View measure = null;
        // getViews lists every root added to the window manager, popups included. redContent picks
        // the measuring view, and the ternary keeps the first one found.
        for (View root : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                page.getWindowManager())).getViews()) {
            measure = measure != null ? measure : com.wantalk.dralatec.ui.KeyboardHeightTest.redContent(root);
        }
        assertNotNull("keyboard popup", measure);
        WebView web = find(page.getWindow().getDecorView(), WebView.class, null);
        // Falls back to 2000 pixels when the popup has not been laid out yet and reports a height
        // of 0.
        int full = measure.getHeight() > 0 ? measure.getHeight() : 2000;
        // The first layout sets the full height as a baseline. The second is 800 shorter, so a
        // full height of 2000 followed by 1200 should read as an 800-pixel keyboard.
        for (int height : new int[] {full, full - 800}) {
            measure.layout(0, 0, 0, height);
            measure.getViewTreeObserver().dispatchOnGlobalLayout();
        }
        settle(1, 50);
        assertEquals(800, lift(web));
        // Back to the full height reads as the keyboard going down, so every margin should drop to
        // 0.
        measure.layout(0, 0, 0, full);
        measure.getViewTreeObserver().dispatchOnGlobalLayout();
        settle(1, 50);
        assertEquals(0, lift(web));
    }

    /** The largest bottom margin that holds the view above the screen's bottom. */
    private static int lift(View v) {
        // Takes the maximum, not the sum, of bottom margins on the way up: margins of 0, 800 and 0
        // give 800. The topmost view, whose parent is not a View, is never read.
        int lift = 0;
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
            if (p.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                lift = Math.max(lift, ((ViewGroup.MarginLayoutParams) p.getLayoutParams()).bottomMargin);
            }
        }
        return lift;
    }

    @Test
    public void pageActionsReachTheNativeSide() throws Exception {
        IxvaTraActivity page = openChatFromChatTab();
        WebView web = find(page.getWindow().getDecorView(), WebView.class, null);

        // a tip from the page folds the input bar and shows as its hint
        fe2na(web, "com.baidu.dralatec.fe.chat_tip", new JSONObject().put("tip", "角色正在输入").toString());
        assertEquals("角色正在输入", ((EditText) page.findViewById(R.id.id_7f0b04d3)).getHint().toString());
        // the page puts text into the input bar
        fe2na(web, "com.baidu.dralatec.fe.input_text", new JSONObject().put("text", "帮我写一首诗").toString());
        assertEquals("帮我写一首诗", ((EditText) page.findViewById(R.id.id_7f0b04d3)).getText().toString());
    }

    @Test
    public void messageNamedByThePageIsEditedInTheEditSheet() throws Exception {
        IxvaTraActivity page = openChatFromChatTab();
        WebView web = find(page.getWindow().getDecorView(), WebView.class, null);

        // chat_status puts its fields at the top level. With roleType bot and content set, it
        // opens the edit sheet filled with that content. The later edit request must carry
        // messageId 12.
        fe2na(web, "com.baidu.dralatec.fe.chat_status", new JSONObject().put("roleType", "bot").put("characterId", 10003)
            .put("botId", 90003).put("askerId", 11).put("messageId", 12).put("content", "原来的话").toString());
        // getLatestDialog returns the most recently shown dialog, so the sheet's views are looked
        // up in its decor view.
        View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText text = sheet.findViewById(R.id.et_action_input);
        assertEquals("原来的话", text.getText().toString());
        text.setText("改过的话");
        sheet.findViewById(R.id.action).performClick();
        settle(8, 100);

        assertTrue(api.received().stream().anyMatch(r -> r.path.equals("/api/dralatec/talk/message/edit")
            && r.params.optInt("messageId") == 12 && "改过的话".equals(r.params.optString("content"))));
    }

    @Test
    public void messageLongerThanTheLimitOpensTheEditSheetCutToIt() throws Exception {
        IxvaTraActivity page = openChatFromChatTab();
        WebView web = find(page.getWindow().getDecorView(), WebView.class, null);

        fe2na(web, "com.baidu.dralatec.fe.chat_status", new JSONObject().put("roleType", "bot").put("characterId", 10003)
            .put("botId", 90003).put("askerId", 11).put("messageId", 12).put("content", "话".repeat(1001)).toString());
        View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(1000, ((EditText) sheet.findViewById(R.id.et_action_input)).length());
    }

    @Test
    public void replyIsReplacedByAnotherAnswerPicked() throws Exception {
        // Seeds talk 90003 on the stub server with message 11 from the user and message 12 from
        // the bot. The askerId and messageId sent below name these two.
        api.talks.talk(90003).put(11, new stubserver.TalkRoutes.Message("user", "去海边吗"));
        api.talks.talk(90003).put(12, new stubserver.TalkRoutes.Message("bot", "好呀"));
        IxvaTraActivity page = openChatFromChatTab();
        WebView web = find(page.getWindow().getDecorView(), WebView.class, null);

        // the page names the answer to replace; the sheet lists it and the server's other answers
        fe2na(web, "com.baidu.dralatec.fe.chat_status", new JSONObject().put("roleType", "user").put("characterId", 10003)
            .put("botId", 90003).put("askerId", 11).put("messageId", 12).toString());
        View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        androidx.recyclerview.widget.RecyclerView list = sheet.findViewById(R.id.recycler);
        // The row to pick is found by its text, which quotes message 11's content; changing the
        // seed changes the text to look for.
        tap(list, find(list, TextView.class, "「去海边吗」？让我换个角度说说。"));
        sheet.findViewById(R.id.submit_confirm).performClick();
        settle(8, 100);

        // Submitting rewrites stored message 12 on the server, and the page is then told through a
        // chat_replace script.
        assertEquals("「去海边吗」？让我换个角度说说。", api.talks.talk(90003).get(12).content);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("chat_replace"));
    }

    @Test
    public void messageIsWithdrawnAfterConfirm() throws Exception {
        IxvaTraActivity page = openChatFromChatTab();
        WebView web = find(page.getWindow().getDecorView(), WebView.class, null);

        // Unlike chat_status, chat_recall nests botId and messageId inside a "params" object.
        fe2na(web, "com.baidu.dralatec.fe.chat_recall", new JSONObject()
            .put("params", new JSONObject().put("botId", 90003).put("messageId", 21)).toString());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        settle(8, 100);

        assertTrue(api.received().stream().anyMatch(r -> r.path.equals("/api/dralatec/talk/backtrace")
            && r.params.optInt("messageId") == 21));
        // the page is told to drop the withdrawn message
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("chat_backtrace"));
    }

    @Test
    public void storyEndRestartsTheTalkAfterConfirm() throws Exception {
        IxvaTraActivity page = openChatFromChatTab();
        WebView web = find(page.getWindow().getDecorView(), WebView.class, null);

        // bot_info comes first and carries the botId 90003 that the restart request is checked for
        // below.
        fe2na(web, "com.baidu.dralatec.fe.bot_info", new JSONObject().put("botId", 90003).put("restartEnabled", 1).toString());
        fe2na(web, "com.baidu.dralatec.fe.story_end", "{}");
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        // The restart goes through the server, so this waits up to 30 short settles for the toast
        // view to appear.
        for (int i = 0; i < 30 && TestViews.toastIn(page) == null; i++) {
            settle(1, 100);
        }

        assertTrue(api.received().stream().anyMatch(r -> r.path.equals("/api/dralatec/talk/restart")
            && r.params.optInt("botId") == 90003));
        assertEquals(page.getString(R.string.ai_restart_wait_toast), TestViews.toastIn(page));
        // The toast is a view over the page: after its two seconds it slides out and leaves the page.
        settle(12, 0);
        assertNull(TestViews.toastIn(page));
    }

    @Test
    public void relationNamedAndGenderPickedOnTheCharacterPageAreSaved() throws Exception {
        IxvaTraActivity page = openChatFromChatTab();
        WebView web = find(page.getWindow().getDecorView(), WebView.class, null);
        // The chat page's own client takes the character-detail link, and the detail activity is
        // built from the intent that the chat activity started.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "wantalkwanhua://ixvaTra/characterDetail?params="
            + Uri.encode(new JSONObject().put("url", "https://127.0.0.1/app/character").toString()));
        settle(8, 100);
        Intent opened = shadowOf(page).getNextStartedActivity();
        android.app.Activity detail = Robolectric.buildActivity(
            com.baidu.dralatec.chat.landing.CharacterDetailActivity.class, opened).setup().get();
        settle(8, 100);
        WebView detailWeb = find(detail.getWindow().getDecorView(), WebView.class, null);

        // character_relation with data.item "named" opens the naming sheet for the characterId
        // given in params.
        fe2na(detailWeb, "com.baidu.dralatec.fe.character_relation", new JSONObject()
            .put("params", new JSONObject().put("characterId", 10003).put("named", "旧名"))
            .put("data", new JSONObject().put("item", "named")).toString());
        View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) sheet.findViewById(R.id.editText)).setText("小星");
        sheet.findViewById(R.id.confirmView).performClick();
        settle(8, 100);

        assertTrue(api.received().stream().anyMatch(r -> r.path.equals("/api/dralatec/creator/character/userRelation/edit")
            && r.params.optInt("characterId") == 10003 && "小星".equals(r.params.optString("named"))));

        // the gender is picked from the page's list
        fe2na(detailWeb, "com.baidu.dralatec.fe.character_relation", new JSONObject()
            .put("params", new JSONObject().put("characterId", 10003).put("gender", 1))
            .put("data", new JSONObject().put("item", "gender").put("gender", new org.json.JSONArray()
                .put(new JSONObject().put("id", 1).put("name", "男")).put(new JSONObject().put("id", 2).put("name", "女")))).toString());
        // The gender sheet lists the entries of data.gender. Picking 女 must store its id, 2, which
        // is read back from the stub's relation store rather than the request log.
        sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        androidx.recyclerview.widget.RecyclerView genders = sheet.findViewById(R.id.relation_recycler_view);
        tap(genders, find(genders, TextView.class, "女"));
        sheet.findViewById(R.id.relation_confirm_view).performClick();
        settle(8, 100);
        assertEquals(2, api.talks.relation(10003).optInt("gender"));
    }

    /** A tap on the row of the list that holds the view, as a finger gives it. */
    private static void tap(androidx.recyclerview.widget.RecyclerView list, View in) throws Exception {
        while (in.getParent() != list) in = (View) in.getParent();
        // The view must lie inside the list. After the climb above, it is a direct child, so
        // getHitRect gives the row's bounds in the list's own coordinates.
        android.graphics.Rect at = new android.graphics.Rect();
        in.getHitRect(at);
        // Both events share one down time. The up follows 50 ms later at the same centre point, so
        // the list sees a tap rather than a drag.
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, at.centerX(), at.centerY(), 0));
        settle(2, 100);
    }

    @Test
    public void writingHelpPolishesTheDraftAndSuggestsOpenings() throws Exception {
        IxvaTraActivity page = openChatFromChatTab();
        EditText input = page.findViewById(R.id.id_7f0b04d3);
        input.setText("我们去海边");
        // The input_velnedor button sends the draft to the polish endpoint as askerContent.
        page.findViewById(R.id.input_velnedor).performClick();
        settle(8, 100);

        assertTrue(api.received().stream().anyMatch(r -> r.path.equals("/api/dralatec/talk/polish")
            && "我们去海边".equals(r.params.optString("askerContent"))));
        // the rewritten drafts are listed under the bar; a tap on one puts it in the input
        androidx.recyclerview.widget.RecyclerView list = page.findViewById(R.id.prompt_list);
        View row = find(list, TextView.class, "我们去海边。");
        // Polls up to 20 more times before tapping, since tap needs a row that exists.
        for (int i = 0; row == null && i < 20; i++) {   // the answer may come late on a busy machine
            settle(2, 200);
            row = find(list, TextView.class, "我们去海边。");
        }
        tap(list, row);
        settle(8, 100);
        assertEquals("我们去海边。", input.getText().toString());

        // inspire lists openings drawn from the character
        page.findViewById(R.id.input_magic_slash).performClick();
        settle(8, 100);
        assertTrue(api.received().stream().anyMatch(r -> r.path.equals("/api/dralatec/talk/inspire")));
        assertNotNull(find(page.findViewById(R.id.prompt_list), TextView.class, "聊聊「小满」吧。"));
    }

    @Test
    public void storyChatShowsTheBackgroundThePageNamesAndItsHistory() throws Exception {
        // 陆沉 opens a story chat, whose page holds the theater background view and the theater top
        // bar menu.
        IxvaTraActivity page = openChatFromChatTab("陆沉");
        WebView web = find(page.getWindow().getDecorView(), WebView.class, null);
        com.baidu.dralatec.chat.landing.bg.IxvaTraTheaterBgView bg =
            find(page.getWindow().getDecorView(), com.baidu.dralatec.chat.landing.bg.IxvaTraTheaterBgView.class, null);
        assertNotNull(bg);
        // a story's top bar holds the theater menu
        assertNotNull(find(find(page.getWindow().getDecorView(), IxvaTraTopbar.class, null),
            com.baidu.wanhua.theater_core.widget.TheaterChatTopbarMenuView.class, null));

        // the page switches the scene's background
        String scene = api.baseUrl() + "/static/scene-harbour.png";
        fe2na(web, "com.baidu.dralatec.fe.theater_bg_message", new JSONObject().put("type", 1).put("url", scene).put("animation", 0).toString());
        // The newest scene image is expected as the last child of the background's first child.
        // Its controller's string form must mention the url.
        ViewGroup cover = (ViewGroup) bg.getChildAt(0);
        assertTrue(String.valueOf(((com.facebook.drawee.view.SimpleDraweeView) cover.getChildAt(cover.getChildCount() - 1)).getController()).contains(scene));

        // the input bar's more button opens the function panel, whose history item asks the page for the story's history
        page.findViewById(R.id.id_7f0b04d4).findViewById(R.id.view_function_cover).performClick();
        settle(8, 100);
        // The label itself has no click listener, so the loop below climbs to the nearest ancestor
        // that has one.
        View history = find(page.getWindow().getDecorView(), TextView.class, page.getString(R.string.more_history_title));
        while (!history.hasOnClickListeners()) history = (View) history.getParent();
        assertTrue(history.isShown());
        history.performClick();
        settle(8, 100);
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // The script is passed as the assertion message, so a failure prints what was actually
        // evaluated.
        assertTrue(js, js.contains("story_theater_history") && js.contains("503"));
    }

    /** A link the chat page's script opens. */
    private static void open(WebView web, String link, JSONObject params) throws Exception {
        // Like fe2na, but the link path is given directly and the params are URI-encoded onto it.
        // The client must claim the link.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link + "?params=" + Uri.encode(params.toString())));
        settle(8, 100);
    }

    @Test
    public void pickedMessagesAreSharedAsOnePicture() throws Exception {
        IxvaTraActivity page = openChatFromChatTab();
        WebView web = find(page.getWindow().getDecorView(), WebView.class, null);

        // the page enters its picture-share mode with two messages picked; the share button asks the page for the picture
        open(web, "wantalkwanhua://chat/enterImgShareMode", new JSONObject().put("exitCallBack", "exitShare()"));
        // With a picked count of 2 reported, the share trigger asks the page for its picture
        // through notify_screenshot.
        open(web, "wantalkwanhua://chat/shareSelectedCount", new JSONObject().put("count", 2));
        page.findViewById(R.id.chat_landing_share_panel_trigger_share).performClick();
        settle(8, 100);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("notify_screenshot"));

        // the page answers with the picture in one piece, which the app reads back from the page and shows for sharing
        open(web, "wantalkwanhua://newbrowse/screenshotResult", new JSONObject().put("shotImgUrl", api.baseUrl() + "/static/shot.png")
            .put("key", "shotPart").put("totalChunks", 1));
        // With the key shotPart and a totalChunks of 1, the app reads back chunk 0, so the script
        // it evaluates must mention shotPart0.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("shotPart0"));
        // A fixed string is handed to the pending evaluation callback as the page's answer for
        // that chunk.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("iVBORw0KGgo=");
        settle(8, 100);
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("ScreenImgShowDialog.TAG"));
    }

    @Test
    public void functionPanelOpensTheCharactersTheatersAndFolds() throws Exception {
        IxvaTraActivity page = openChatFromChatTab();
        page.findViewById(R.id.id_7f0b04d4).findViewById(R.id.view_function_cover).performClick();
        settle(8, 100);
        View theaters = find(page.getWindow().getDecorView(), TextView.class, page.getString(R.string.more_theater_title));
        // its labels are set in readable type, 12sp
        assertTrue(((TextView) theaters).getTextSize() >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, page.getResources().getDisplayMetrics()));
        while (!theaters.hasOnClickListeners()) theaters = (View) theaters.getParent();
        assertTrue(theaters.isShown());
        theaters.performClick();
        settle(8, 100);

        // the theater list sheet opens over the chat with the character's theaters, and the panel folds away
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("theater_list_sheet"));
        assertTrue(api.received().stream().anyMatch(r -> r.path.equals("/api/dralatec/theater/feed")));
        // The same theaters view, no longer shown, proves the function panel folded once the sheet
        // opened.
        assertTrue(!theaters.isShown());
    }
}
