/*
 * Seeds the stub server's discover list with a theater, starts the home activity, switches tabs
 * and polls the view tree until a BiserialTheaterItemView shows the seeded name. Each test signs
 * in first and runs against an ApiServer started fresh in setUp and stopped in tearDown. The first
 * test then checks the card's labels, the cover and name layout, the banner tag's text size, the
 * feed request's paging value and the page a tap opens. The second checks the tag a theater with
 * two character ids gets. The recursive find helper serves both tests.
 */
package com.wantalk.dralatec.theater;

import static com.wantalk.dralatec.TestViews.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.dralatec.home.MainActivity;
import com.baidu.dralatec.home.discover.binder.DiscoverBannerItemView;
import com.baidu.dralatec.list.template.BiserialTheaterItemView;
import com.baidu.searchbox.account.BoxAccountManager;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestServer;
import com.wantalk.dralatec.TestViews;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;
import stubserver.DiscoverRoutes;

/** The home page's discover tab shows the server's theaters as cards, newest first. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverCardsTest {
    /**
     * A new stub server for each test, so theaters added in one test are not seen by the other.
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
    public void discoverTabShowsTheaterCards() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new BoxAccountManager().login(app, null, null);
        DiscoverRoutes.Theater fresh = new DiscoverRoutes.Theater();
        fresh.name = "Lighthouse keeper";
        // A single character id keeps this card on the plain layout, unlike the two ids in the
        // second test.
        fresh.characterIds.add(10003L);
        fresh.authorUk = "u1001";
        // useNum 77 is what the number label must show, as the string "77".
        fresh.useNum = 77;
        api.discover.add(fresh);

        Intent intent = new Intent().setClassName(app, MainActivity.class.getName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle(1, 50);
        // Tapping the second tab's label switches to the discover tab, whose load sends the feed
        // request checked below.
        home.findViewById(R.id.tab_text2).performClick();

        BiserialTheaterItemView card = null;
        // Up to 40 rounds of settle(1, 50); find returns null until a row bound to the seeded name
        // is in the tree.
        for (int i = 0; i < 40 && card == null; i++) {
            settle(1, 50);
            card = find(home.getWindow().getDecorView(), fresh.name);
        }
        assertNotNull("no card for the newest theater", card);
        // The author label is compared with a fixed display string, not with authorUk itself.
        assertEquals("@雨声作者", card.getTvAuthor().getText().toString());
        assertEquals("77", card.getTvNumber().getText().toString());
        // the cover spans the card and the name and author sit under it
        android.graphics.Rect cover = new android.graphics.Rect(), name = new android.graphics.Rect();
        card.getIvAvatar().getGlobalVisibleRect(cover);
        card.getTvName().getGlobalVisibleRect(name);
        // A cover as wide as the card spans it edge to edge; name.top at or below cover.bottom
        // places the name under it.
        assertEquals(card.getWidth(), cover.width());
        assertTrue(name.top >= cover.bottom);
        // the banner poster's tag is readable text, not 8dp
        TextView tag = TestViews.find(TestViews.find(home.getWindow().getDecorView(), DiscoverBannerItemView.class, null), TextView.class, "热门");
        // applyDimension turns 11sp into pixels under the current display metrics, so the check
        // holds at any density.
        assertTrue(tag.getTextSize() >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, app.getResources().getDisplayMetrics()));
        // optString returns an empty string when lastId is missing, so only a feed/box request
        // that really sent "0" passes.
        assertTrue(api.received().stream().anyMatch(r -> r.path.equals("/api/dralatec/feed/box")
                && "0".equals(r.params.optString("lastId"))));

        // A tap on the card opens the theater's page.
        settle(4, 100);
        View tapped = card;
        while (!tapped.hasOnClickListeners()) tapped = (View) tapped.getParent();
        tapped.performClick();
        settle(1, 50);
        // The application shadow records the start rather than opening the page, so the intent can
        // be read here.
        Intent opened = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(com.baidu.newapp.browser.landing.BrowserActivity.class.getName(), opened.getComponent().getClassName());
        // The url must end with the script-chat path for this theater's id, the id the stub server
        // holds for fresh.
        assertTrue(opened.getBundleExtra("params").getString("url").endsWith("/app/script-chat?theaterId=" + fresh.id));
    }

    @Test
    public void theaterOfSeveralCharactersShowsMultiAiTag() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new BoxAccountManager().login(app, null, null);
        DiscoverRoutes.Theater shared = new DiscoverRoutes.Theater();
        shared.name = "Harbour night";
        shared.characterIds.add(10001L);
        shared.characterIds.add(10002L);
        shared.authorUk = "u1001";
        api.discover.add(shared);

        // Built without an explicit intent, unlike the first test; Robolectric supplies a default
        // one for the class.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(1, 50);
        home.findViewById(R.id.tab_text2).performClick();
        BiserialTheaterItemView card = null;
        for (int i = 0; i < 40 && card == null; i++) {
            settle(1, 50);
            card = find(home.getWindow().getDecorView(), shared.name);
        }
        assertNotNull("no card for the shared theater", card);
        // The multi-AI tag is visible, shows the multi_ai_tag_txt string and has a second avatar
        // view.
        assertEquals(View.VISIBLE, card.getTvMultiAiTag().getVisibility());
        assertEquals(app.getString(R.string.multi_ai_tag_txt), card.getTvMultiAiTag().getTagView().getText().toString());
        assertNotNull(card.getTvMultiAiTag().getSecondAvatarView());
    }

    /**
     * Depth-first search in child order. It returns the first BiserialTheaterItemView whose name
     * label equals name exactly, or null if none matches.
     */
    private static BiserialTheaterItemView find(View v, String name) {
        if (v instanceof BiserialTheaterItemView && name.equals(((BiserialTheaterItemView) v).getTvName().getText().toString())) {
            return (BiserialTheaterItemView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                BiserialTheaterItemView r = find(((ViewGroup) v).getChildAt(i), name);
                if (r != null) return r;
            }
        }
        return null;
    }
}
