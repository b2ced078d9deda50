/*
 * Drives the search page through its UI against the test server. One test opens it from the home
 * page, searches a word, and follows author, character and tab results. A second keeps, reuses and
 * clears the search history across page instances. A third follows the more footer into its tab
 * and checks the no-result tip. Requests are checked by filtering the server's received list to
 * the search path. Taps are usually preceded by later(), and results are awaited with waitFor,
 * which drains the looper and sleeps between checks.
 */
package com.wantalk.dralatec.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import app.service.SearchParams;
import app.service.SearchService;
import com.baidu.dralatec.profile.UserProfileActivity;
import com.baidu.dralatec.search.template.author.SearchAuthorView;
import com.baidu.dralatec.search.template.character.SearchCharacterView;
import com.baidu.dralatec.search.template.footer.SearchFooterView;
import com.baidu.newapp.widget.multitab.MultiTabView;
import com.baidu.newapp.search.component.searchhistory.view.SearchHistoryView;
import com.baidu.newapp.search.container.SearchActivity;
import com.baidu.newapp.browser.landing.BrowserActivity;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.ApiServer;
import stubserver.CharacterRoutes;

/** The search page, opened as the home page's search bar opens it (the app's SearchService). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Started in setUp and stopped in tearDown for each test.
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

    @Test
    public void typedWordShowsMatchesFromServerInTabs() throws Exception {
        // The home page's character list opens the search page from its search bar.
        com.baidu.dralatec.home.MainActivity home = Robolectric.buildActivity(com.baidu.dralatec.home.MainActivity.class).setup().get();
        // The tip view may not exist right after setup, so waitFor polls until it does.
        waitFor(() -> home.findViewById(R.id.view_tab_tip));
        later();
        home.findViewById(R.id.view_tab_tip).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        idle();
        search(page, "星");

        // Takes the first character row under the result component, returned once the server's
        // reply has been bound to the list.
        SearchCharacterView row = waitFor(() -> first(page.findViewById(R.id.search_result_component), SearchCharacterView.class));
        TextView name = row.findViewById(R.id.character_name);
        assertEquals("星野", name.getText().toString());
        // The server marks the matched word; the row shows it in the highlight colour, the rest in the text colour.
        Spanned shown = (Spanned) name.getText();
        // Characters 0 to 1 hold the matched word, and characters 1 to 2 hold the rest. For the
        // rest, the last span found is checked, because more than one span may cover it.
        ForegroundColorSpan[] matched = shown.getSpans(0, 1, ForegroundColorSpan.class);
        ForegroundColorSpan[] rest = shown.getSpans(1, 2, ForegroundColorSpan.class);
        assertEquals(page.getColor(R.color.dralatec_font_title_1), matched[0].getForegroundColor());
        assertEquals(page.getColor(R.color.dralatec_background_common_3), rest[rest.length - 1].getForegroundColor());

        // The first search call must carry the typed word and the all type used by the mixed
        // result list.
        ApiServer.Received request = searches().get(0);
        assertEquals("星", request.params.getString("word"));
        assertEquals("all", request.params.getString("typeName"));

        // An author row opens the author's profile.
        SearchAuthorView author = first(page.findViewById(R.id.search_result_component), SearchAuthorView.class);
        later();
        author.performClick();
        idle();
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile must open for the author's uk as the server returns it, here u1002.
        assertEquals("u1002", profile.getStringExtra(UserProfileActivity.BUNDLE_KEY_UK));

        // A character row opens the character's page in the browser page.
        Thread.sleep(400);
        row.performClick();
        idle();
        Intent character = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), character.getComponent().getClassName());
        // The character page URL is built on the server's base URL, so only its prefix is checked.
        assertTrue(character.getBundleExtra("params").getString("url").startsWith(api.baseUrl() + "/app/chat?characterId="));

        // The characters tab loads its own page of the same word.
        later();
        ((ViewGroup) page.findViewById(R.id.multi_items_container)).getChildAt(1).performClick();
        // waitFor needs a non-null result, so the condition maps false to null.
        waitFor(() -> searches().size() > 1 ? true : null);
        ApiServer.Received tab = searches().get(1);
        assertEquals("星", tab.params.getString("word"));
        assertEquals("character", tab.params.getString("typeName"));
    }

    @Test
    public void historyIsKeptShownOnOpenAndCleared() throws Exception {
        // The first page is taken through pause, stop and destroy, so that the next page reads the
        // history as a new instance.
        ActivityController<SearchActivity> first = open();
        search(first.get(), "夜");
        waitFor(() -> tags(first.get()).contains("夜") ? true : null);
        first.pause().stop().destroy();

        SearchActivity again = open().get();
        SearchHistoryView history = again.findViewById(R.id.search_history_view_component);
        waitFor(() -> tags(again).contains("夜") ? true : null);
        assertEquals(View.VISIBLE, history.getVisibility());

        // An empty query is refused: nothing is asked of the server.
        int asked = searches().size();
        later();
        again.findViewById(R.id.component_search_box_send_btn).performClick();
        idle();
        assertEquals(asked, searches().size());

        // Tapping a kept word searches it again.
        later();
        ((View) text(again.findViewById(R.id.tag_all), "夜").getParent()).performClick();
        waitFor(() -> searches().size() > asked ? true : null);
        assertEquals("夜", searches().get(asked).params.getString("word"));

        later();
        history.findViewById(R.id.history_delete).performClick();
        later();
        // Both delete taps are spaced by later(); after them the history view must end up GONE.
        history.findViewById(R.id.history_delete_all).performClick();
        waitFor(() -> history.getVisibility() == View.GONE ? true : null);
        // A third page opened after clearing must show no tags. Idle, a real sleep and idle again
        // give any stored history time to load before the check.
        SearchActivity third = open().get();
        idle();
        Thread.sleep(200);
        idle();
        assertTrue(tags(third).isEmpty());
        assertFalse(third.findViewById(R.id.search_history_view_component).isShown());
    }

    @Test
    public void moreFooterOpensItsTabAndNoMatchShowsTheTabsTips() throws Exception {
        // Adds four more characters matching the searched word so that the mixed list ends in a
        // more footer for characters.
        for (String name : new String[] {"月见", "月白", "月影", "月弦"}) {
            CharacterRoutes.Character c = new CharacterRoutes.Character();
            c.name = name;
            c.authorUk = "u1001";
            api.characters.add(c);
        }
        SearchActivity page = open().get();
        search(page, "月");
        SearchCharacterView row = waitFor(() -> first(page.findViewById(R.id.search_result_component), SearchCharacterView.class));
        RecyclerView list = (RecyclerView) row.getParent();
        // Scrolling to the last item makes the RecyclerView bind the footer, which exists as a
        // child view only once it is bound.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        SearchFooterView more = waitFor(() -> first(list, SearchFooterView.class));
        later();
        more.performClick();
        waitFor(() -> searches().size() > 1 ? true : null);
        assertEquals("character", searches().get(1).params.getString("typeName"));
        MultiTabView tabs = page.findViewById(R.id.multi_tab_view);
        // The footer switches the tab bar to index 1, the characters tab, matching the character
        // search it sent.
        assertEquals(1, tabs.getCurrentItem());

        // A separate page searches a word with no match; the wait succeeds only once the no-result
        // text is shown.
        SearchActivity other = open().get();
        search(other, "无此名");
        waitFor(() -> text(other.findViewById(R.id.search_result_component), "没有找到相关结果"));
    }

    /**
     * Opens search the way the app does: the service starts the activity, and the test builds it
     * from that exact intent, so its extras are the ones the app sets.
     */
    private static ActivityController<SearchActivity> open() {
        Application app = RuntimeEnvironment.getApplication();
        SearchService.ServiceHolder.getService().openSearch(new SearchParams());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, next).setup();
        idle();
        return controller;
    }

    private static void search(SearchActivity page, String word) {
        EditText input = page.findViewById(R.id.component_search_box_edittext);
        input.setText(word);
        later();
        page.findViewById(R.id.component_search_box_send_btn).performClick();
        idle();
    }

    /**
     * Keeps only the requests to the search path, in the server's order, so index 0 is the first
     * search.
     */
    private List<ApiServer.Received> searches() {
        List<ApiServer.Received> out = new ArrayList<>();
        for (ApiServer.Received r : api.received()) if (r.path.equals("/api/dralatec/search")) out.add(r);
        return out;
    }

    /**
     * Collects the texts of the tag_text views under tag_all; children without one are skipped.
     */
    private static List<String> tags(SearchActivity page) {
        List<String> out = new ArrayList<>();
        ViewGroup layout = page.findViewById(R.id.tag_all);
        for (int i = 0; i < layout.getChildCount(); i++) {
            TextView text = layout.getChildAt(i).findViewById(R.id.tag_text);
            if (text != null) out.add(text.getText().toString());
        }
        return out;
    }

    /** A user's next tap comes a moment later (the app drops taps that follow each other too fast). */
    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 200 times, draining the looper and sleeping 25 ms between checks, about 5 s in
     * all. A result that stays null fails the test through assertNotNull, so the final return is
     * never reached.
     */
    private static <T> T waitFor(Supplier<T> check) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            T found = check.get();
            if (found != null) return found;
            Thread.sleep(25);
        }
        assertNotNull("not shown in time", null);
        return null;
    }

    /**
     * Depth-first search for the first shown TextView with exactly this text; hidden views never
     * match.
     */
    private static TextView text(View v, String shown) {
        if (v instanceof TextView && v.isShown() && shown.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView r = text(((ViewGroup) v).getChildAt(i), shown);
                if (r != null) return r;
            }
        }
        return null;
    }

    /**
     * Returns the view itself if it has the type, otherwise the first match among its children in
     * child order, depth first.
     */
    private static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T r = first(((ViewGroup) v).getChildAt(i), type);
                if (r != null) return r;
            }
        }
        return null;
    }
}
