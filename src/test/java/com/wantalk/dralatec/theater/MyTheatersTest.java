/*
 * Drives theater management end to end against a stub ApiServer that each test starts in setUp and
 * stops in tearDown. Theaters are seeded with TheaterRoutes. The app is entered through a scheme
 * link, a bridge call or an activity, and the step runs on Robolectric's main looper. Started
 * activities are read back from the application shadow and then built by hand. The checks cover
 * the received requests and what the stub holds, and for deletion the toast and the activity
 * finishing. waitForRow lets the list load in real time before a row is used.
 */
package com.wantalk.dralatec.theater;

import static com.wantalk.dralatec.TestViews.find;
import static com.wantalk.dralatec.TestViews.settle;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.dralatec.chat.landing.CharacterDetailActivity;
import com.baidu.dralatec.chat.landing.IxvaTraActivity;

import com.baidu.dralatec.scheme.helper.NewAppSchemeDispatchActivity;
import com.baidu.dralatec.theater_core.list.TheaterManagerActivity;
import com.baidu.searchbox.account.BoxAccountManager;
import com.baidu.searchbox.unitedscheme.BaseRouter;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.wanhua.theater_core.template.MyTheaterItemView;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestServer;
import com.wantalk.dralatec.TestViews;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;
import stubserver.TheaterRoutes;

/**
 * The wantheater/openTheaterList link opens the signed-in user's theaters, loaded from the server; the chat's more
 * panel lists the character's theaters in a sheet; the detail page's menu deletes a theater.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTheatersTest {
    /**
     * The stub API server for the current test; received() lists its requests in arrival order.
     */
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = TestServer.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /** Native graphics measure the row's text as a device does. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void linkOpensTheUsersTheaters() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new BoxAccountManager().login(app, null, null);
        // The uk is read after login, so the seeded theater belongs to the signed-in user and
        // matches the list request's uk parameter.
        String uk = new BoxAccountManager().getBoxAccount().uk;
        TheaterRoutes.Theater mine = new TheaterRoutes.Theater();
        mine.characterId = 10003;
        mine.name = "Night shift at the cafe, where the last customer never leaves before dawn";
        mine.authorUk = uk;
        api.theaters.add(mine);

        // The dispatch activity routes the link during setup; the TheaterManagerActivity it starts
        // is only recorded and is read back next.
        Robolectric.buildActivity(NewAppSchemeDispatchActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("wantalkwanhua://wantheater/openTheaterList?type=1"))).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TheaterManagerActivity.class.getName(), next.getComponent().getClassName());

        TheaterManagerActivity page = Robolectric.buildActivity(TheaterManagerActivity.class, next).setup().get();
        // The search is limited to the list container, so only rows of the list itself count.
        MyTheaterItemView row = waitForRow(page.findViewById(R.id.fl_my_theater_list_container));
        TextView name = row.findViewById(R.id.theater_name);
        assertEquals(mine.name, name.getText().toString());
        // getGlobalVisibleRect returns true only when some part of the view is on screen, so a
        // long name must not push the name or the edit button out of view.
        assertTrue("the theater's name is laid out in its row", name.getGlobalVisibleRect(new Rect()));
        assertTrue("a long name leaves room for the edit button", row.findViewById(R.id.edit_view).getGlobalVisibleRect(new Rect()));

        // Index 0 means the theaters request must be the first the server got; any earlier request
        // from the page would fail this.
        ApiServer.Received request = api.received().get(0);
        assertEquals("/api/dralatec/user/theaters", request.path);
        assertEquals(uk, request.params.getString("uk"));
        // type=1 from the link's query is passed through to the request as an integer.
        assertEquals(1, request.params.getInt("type"));
    }

    @Test
    public void openedTheaterListLinkAnswersSuccess() {
        // The entity is built from the same link with the source "inside"; the router writes its
        // answer into link.result.
        UnitedSchemeEntity link = new UnitedSchemeEntity(Uri.parse("wantalkwanhua://wantheater/openTheaterList?type=1"), "inside");
        assertTrue(BaseRouter.invokeScheme(RuntimeEnvironment.getApplication(), link));
        // Status "0" is the success answer; optString gives an empty string if status is absent,
        // which fails the check.
        assertEquals("0", link.result.optString("status"));
        assertEquals(TheaterManagerActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theaterUnderReviewDoesNotOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new BoxAccountManager().login(app, null, null);
        TheaterRoutes.Theater pending = new TheaterRoutes.Theater();
        pending.characterId = 10001;
        pending.name = "Waiting for review";
        pending.authorUk = new BoxAccountManager().getBoxAccount().uk;
        // auditStatus 1 with status 0 is the state the row must label with theater_manage_check.
        pending.auditStatus = 1;
        pending.status = 0;
        api.theaters.add(pending);

        Intent open = new Intent(app, TheaterManagerActivity.class);
        TheaterManagerActivity page = Robolectric.buildActivity(TheaterManagerActivity.class, open).setup().get();
        MyTheaterItemView row = waitForRow(page.findViewById(R.id.fl_my_theater_list_container));
        assertEquals(app.getString(R.string.theater_manage_check), ((TextView) row.findViewById(R.id.status_view)).getText().toString());

        // A tap on this row shows the checking toast and starts nothing, so getNextStartedActivity
        // returns null.
        row.performClick();
        assertEquals(app.getString(R.string.theater_toast_checking), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void chatMorePanelListsTheCharactersTheaters() throws Exception {
        // The helpers open the chat tab and the chat with the given character name, settling 8
        // rounds of 100 each time.
        IxvaTraActivity page = TestViews.openChat(TestViews.openChatTab(8, 100), "小满", 8, 100).get();
        // The cover view inside the id_7f0b04d4 view is what takes the tap that opens the more
        // panel.
        page.findViewById(R.id.id_7f0b04d4).findViewById(R.id.view_function_cover).performClick();
        settle(8, 100);
        View theaters = find(page.getWindow().getDecorView(), TextView.class, page.getString(R.string.more_theater_title));
        while (!theaters.hasOnClickListeners()) theaters = (View) theaters.getParent();
        theaters.performClick();
        settle(8, 100);

        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The sheet is the latest dialog; it must show a theater title from the stub's feed.
        assertNotNull(find(sheet, TextView.class, "打烊前的拿铁"));
        // findFirst().get() throws if no theater/feed request arrived. Otherwise the first such
        // request must name character 10003.
        assertEquals(10003, api.received().stream().filter(r -> r.path.equals("/api/dralatec/theater/feed")).findFirst().get()
            .params.getInt("characterId"));
    }

    @Test
    public void detailMenuDeletesTheTheater() throws Exception {
        new BoxAccountManager().login(RuntimeEnvironment.getApplication(), null, null);
        TheaterRoutes.Theater mine = new TheaterRoutes.Theater();
        mine.characterId = 10003;
        // Only characterId is set; the test relies on the id the stub holds for mine, both in the
        // menu's ext and in the lookups after the delete.
        api.theaters.add(mine);
        JSONObject link = new JSONObject().put("url", api.baseUrl() + "/app/character-detail?characterId=10003");
        // The detail url travels as URI-encoded JSON in the params query; the dispatcher's started
        // CharacterDetailActivity is read next.
        Robolectric.buildActivity(NewAppSchemeDispatchActivity.class, new Intent(Intent.ACTION_VIEW,
            Uri.parse("wantalkwanhua://ixvaTra/characterDetail?params=" + Uri.encode(link.toString())))).setup();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CharacterDetailActivity page = Robolectric.buildActivity(CharacterDetailActivity.class, open).setup().get();
        settle(1, 50);

        WebView web = find(page.getWindow().getDecorView(), WebView.class, null);
        // A theater menu with one delete_content item; ext carries the character and theater ids
        // the delete is sent for.
        JSONObject menu = new JSONObject().put("type", "theater").put("itemList", new JSONArray().put(new JSONObject().put("type", "delete_content")))
            .put("ext", new JSONObject().put("characterId", 10003).put("theaterId", mine.id));
        // shouldOverrideUrlLoading must return true, meaning the page's client took the showMenu
        // link instead of loading it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "wantalkwanhua://newbrowse/showMenu?params=" + Uri.encode(menu.toString())));
        settle(1, 50);
        View delete = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, page.getString(R.string.jt2));
        while (!delete.isClickable()) delete = (View) delete.getParent();
        delete.performClick();
        settle(1, 50);
        // The confirm dialog's positive button sends the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        // Polls up to 40 rounds until the stub no longer finds the theater; the extra settle that
        // follows lets the toast and finish take place.
        for (int i = 0; i < 40 && api.theaters.find(mine.id) != null; i++) settle(1, 50);
        settle(2, 50);

        assertNull(api.theaters.find(mine.id));
        assertEquals(page.getString(R.string.theater2_dialog_change_success), ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    /**
     * Up to 200 rounds, each idling the main looper and then sleeping 25 ms, which gives loads on
     * other threads about 5 seconds of real time. On timeout, assertNotNull fails with the
     * message, so the final return is never reached.
     */
    private static MyTheaterItemView waitForRow(View root) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            MyTheaterItemView row = find(root, MyTheaterItemView.class, null);
            if (row != null) return row;
            Thread.sleep(25);
        }
        assertNotNull("no theater row shown", null);
        return null;
    }
}
