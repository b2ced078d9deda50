/*
 * Exercises the character manager page against a stub server as a signed-in user. Each test seeds
 * characters under the user's uk, opens the page with a characterManager/open or
 * createAbility/selectCharacter link, and builds the activity from the intent that link starts.
 * waitForText then polls the view tree until a seeded name shows. The tests cover a listed card
 * and its edit button, a character with no intro, loading the next page on scroll using the
 * lastTime cursor, and pick mode answering a page callback. waitForText and find are
 * package-visible and are also used by the other test classes here.
 */
package com.wantalk.dralatec.characters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.AnimatedListAdapter;

import com.baidu.dralatec.home.MainActivity;
import com.baidu.dralatec.home.create.CreateActivity;
import com.baidu.dralatec.personal.character.CharacterManagerActivity;
import com.baidu.dralatec.scheme.helper.NewAppSchemeDispatchActivity;
import com.baidu.dralatec.list.template.EditableCharacterView;
import com.baidu.searchbox.account.BoxAccountManager;
import com.baidu.searchbox.unitedscheme.BaseRouter;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;

import org.json.JSONObject;

import com.wantalk.dralatec.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.ApiServer;
import stubserver.CharacterRoutes;

/** My characters: characterManager/open lists the signed-in user's characters, each with its edit link; createAbility/selectCharacter picks one. */
@RunWith(RobolectricTestRunner.class)
public class MyCharactersTest {
    private ApiServer api;
    private Application application;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server, and the login below gives the uk that seeded characters
        // use as their author.
        api = TestServer.start();
        application = RuntimeEnvironment.getApplication();
        new BoxAccountManager().login(application, null, null);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void linkOpensManagerListingMyCharacters() throws Exception {
        String uk = new BoxAccountManager().getBoxAccount().uk;
        CharacterRoutes.Character mine = new CharacterRoutes.Character();
        mine.name = "夜航船";
        mine.intro = "在夜里讲故事的船夫。";
        mine.authorUk = uk;
        api.characters.add(mine);

        // The home starts first, and its queued starts are then emptied so that the next start
        // read is the one the link causes.
        Robolectric.buildActivity(MainActivity.class).setup();
        // getNextStartedActivity removes one entry per call and returns null once the queue is
        // empty, which ends the loop.
        while (shadowOf(application).getNextStartedActivity() != null) { }
        Robolectric.buildActivity(NewAppSchemeDispatchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("wantalkwanhua://characterManager/open?characterId=" + mine.id))).setup();
        Intent next = shadowOf(application).getNextStartedActivity();
        assertEquals(CharacterManagerActivity.class.getName(), next.getComponent().getClassName());

        CharacterManagerActivity page = Robolectric.buildActivity(CharacterManagerActivity.class, next).setup().get();
        View row = waitForText(page.getWindow().getDecorView(), "夜航船");
        assertNotNull("my character is listed", row);
        // Climbs from the name to the first ancestor that contains private_tag_layout, and that
        // ancestor is treated as the card.
        View card = row;
        while (card.findViewById(com.wantalk.dralatec.R.id.private_tag_layout) == null) {
            card = (View) card.getParent();
        }
        assertEquals("a public character has no private tag", View.GONE,
                card.findViewById(com.wantalk.dralatec.R.id.private_tag_layout).getVisibility());
        // The list request must carry both the user's uk and the characterId taken from the link.
        ApiServer.Received req = last("/api/dralatec/user/characters");
        assertEquals(uk, req.params.getString("uk"));
        assertEquals(String.valueOf(mine.id), req.params.getString("characterId"));

        // the edit button opens the character's editor page
        while (shadowOf(application).getNextStartedActivity() != null) { }
        card.findViewById(com.wantalk.dralatec.R.id.element_edit_info_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent edit = shadowOf(application).getNextStartedActivity();
        assertEquals(CreateActivity.class.getName(), edit.getComponent().getClassName());
        // The editor URL is the server base plus /prompt-creation with the character's id as
        // characterId.
        assertEquals(api.baseUrl() + "/prompt-creation?characterId=" + mine.id,
                edit.getBundleExtra("params").getString("url"));
    }

    @Test
    public void characterWithoutIntroLeavesTheListShown() throws Exception {
        String uk = new BoxAccountManager().getBoxAccount().uk;
        // This character has no intro; listed next to a full one, it must not switch the page to
        // its error view.
        CharacterRoutes.Character bare = new CharacterRoutes.Character();
        bare.name = "无名";
        bare.authorUk = uk;
        api.characters.add(bare);
        CharacterRoutes.Character mine = new CharacterRoutes.Character();
        mine.name = "夜航船";
        mine.intro = "在夜里讲故事的船夫。";
        mine.authorUk = uk;
        api.characters.add(mine);

        Robolectric.buildActivity(NewAppSchemeDispatchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("wantalkwanhua://characterManager/open"))).setup();
        // The first activity the link starts is taken directly as the manager's intent.
        CharacterManagerActivity page = Robolectric.buildActivity(CharacterManagerActivity.class,
                shadowOf(application).getNextStartedActivity()).setup().get();
        assertNotNull("the list is shown, not its error view", waitForText(page.getWindow().getDecorView(), "夜航船"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        String uk = new BoxAccountManager().getBoxAccount().uk;
        // Thirteen characters whose createTime rises by 1000 ms: character i gets
        // 1_700_000_000_000 + i*1000, so 角色13 is the newest and 角色1 the oldest.
        for (int i = 1; i <= 13; i++) {
            CharacterRoutes.Character mine = new CharacterRoutes.Character();
            mine.name = "角色" + i;
            mine.intro = "第" + i + "个角色。";
            mine.authorUk = uk;
            mine.createTime = 1_700_000_000_000L + i * 1000L;
            api.characters.add(mine);
        }
        Robolectric.buildActivity(NewAppSchemeDispatchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("wantalkwanhua://characterManager/open"))).setup();
        CharacterManagerActivity page = Robolectric.buildActivity(CharacterManagerActivity.class,
                shadowOf(application).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        assertNotNull("the newest is on the first page", waitForText(root, "角色13"));
        // find without waiting is used here because the first page has already shown, and 角色1 must
        // not be on it.
        assertEquals(null, find(root, "角色1"));

        RecyclerView list = findList(root);
        View oldest = null;
        // Up to ten tries, each scrolling to the current last item and then waiting for 角色1; the
        // scroll to the end is what should request the next page.
        for (int i = 0; i < 10 && oldest == null; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            oldest = waitForText(root, "角色1");
        }
        assertNotNull("the oldest comes with the next page", oldest);
        // The cursor equals 角色4's createTime, 1_700_000_000_000 + 4000, so the first page ended at
        // 角色4 and held ten items, 角色13 down to 角色4.
        assertEquals(String.valueOf(1_700_000_000_000L + 4 * 1000L),
                last("/api/dralatec/user/characters").params.getString("lastTime"));
    }

    private static RecyclerView findList(View v) {
        // Only a RecyclerView whose adapter is an AnimatedListAdapter counts, so other recycler
        // views in the tree are passed over; the search is depth-first in child order.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof AnimatedListAdapter) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void pickModeReturnsThePickedCharacter() throws Exception {
        String uk = new BoxAccountManager().getBoxAccount().uk;
        CharacterRoutes.Character mine = new CharacterRoutes.Character();
        mine.name = "白鹭";
        mine.intro = "湖边的画家。";
        mine.authorUk = uk;
        api.characters.add(mine);
        String[] answer = new String[2];
        CallbackHandler page = new CallbackHandler() {
            @Override
            public String getCurrentPageUrl() {
                return api.baseUrl() + "/prompt-creation";
            }

            @Override
            public void handleSchemeDispatchCallback(String callback, String result) {
                answer[0] = callback;
                answer[1] = result;
            }
        };

        Uri link = Uri.parse("wantalkwanhua://createAbility/selectCharacter?callback=onPicked");
        // Passing the page handler lets the picker answer through handleSchemeDispatchCallback,
        // and the started intent must carry isSelectCharacters set to true.
        assertTrue(BaseRouter.invokeScheme(application, new UnitedSchemeEntity(link, "inside"), page));
        Intent next = shadowOf(application).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("isSelectCharacters", false));

        CharacterManagerActivity picker = Robolectric.buildActivity(CharacterManagerActivity.class, next).setup().get();
        View name = waitForText(picker.getWindow().getDecorView(), "白鹭");
        // The climb stops at the first EditableCharacterView ancestor, which is the row that takes
        // the pick click.
        View row = name;
        while (!(row instanceof EditableCharacterView)) row = (View) row.getParent();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("onPicked", answer[0]);
        // The result is JSON with the picked character's id and name under data.
        JSONObject data = new JSONObject(answer[1]).getJSONObject("data");
        assertEquals(String.valueOf(mine.id), data.getString("id"));
        assertEquals("白鹭", data.getString("name"));
        assertTrue(picker.isFinishing());
        // In pick mode, the list request must ask the server for onlyOnline=1.
        assertEquals("1", last("/api/dralatec/user/characters").params.getString("onlyOnline"));
        // Picking finishes the picker and starts no further activity.
        assertEquals(null, shadowOf(application).getNextStartedActivity());
    }

    private ApiServer.Received last(String path) {
        // Scans every recorded request and keeps the last one with this path, so a later request
        // replaces an earlier match; if none matches, the test fails.
        ApiServer.Received found = null;
        for (ApiServer.Received r : api.received()) if (r.path.equals(path)) found = r;
        assertNotNull("request " + path, found);
        return found;
    }

    static View waitForText(View root, String text) throws InterruptedException {
        // Up to 60 rounds: each advances the main looper by 200 ms, searches the tree, and sleeps
        // 50 ms so background work can finish. If the text never shows, it returns null after
        // about 3 seconds of sleeping.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            View v = find(root, text);
            if (v != null) return v;
            Thread.sleep(50);
        }
        return null;
    }

    static View find(View v, String text) {
        // Matches a TextView whose text equals the string exactly; contentEquals compares
        // characters only, so spans in the text do not matter. The first match in depth-first
        // child order is returned, or null if there is none.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
