/*
 * Tests the two ways a portrait gets set, against a stub API server that is started before each
 * test and stopped after it, with a fresh phone login. The portrait page loads its set from the
 * server. Tapping a grid picture brings up the change button, and saving writes that picture's
 * full URL to the account. The completion page saves its own chosen portrait when confirmed.
 * settle gives the background requests and main-thread work time to finish between steps.
 */
package com.wantalk.dralatec.account;

import static com.wantalk.dralatec.TestViews.assertReadable;
import static com.wantalk.dralatec.TestViews.find;
import static com.wantalk.dralatec.TestViews.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.baidu.android.app.account.PortraitGridImageView;
import com.baidu.searchbox.account.BoxAccountManager;
import com.baidu.searchbox.account.userinfo.activity.PortraitSettingActivity;
import com.baidu.searchbox.account.userinfo.activity.UserInfoCompleteActivity;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/** The account's portrait: picked from the server's portrait set on the portrait page, or the completion page's suggestion. */
@RunWith(RobolectricTestRunner.class)
public class AccountPortraitTest {
    private final BoxAccountManager accounts = new BoxAccountManager();
    /**
     * A new server is created for each test in setUp and stopped in tearDown.
     */
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = TestServer.start();
        accounts.phoneLogin("13800000002", null);
    }

    @After
    public void tearDown() {
        accounts.logout(null);
        api.stop();
    }

    @Test
    public void portraitPageSetsThePickedPortrait() throws Exception {
        PortraitSettingActivity page = Robolectric.buildActivity(PortraitSettingActivity.class).setup().get();
        // This first settle gives the page's load time to reach the server before the request log
        // is read.
        settle(10, 50);
        assertTrue(api.received().stream().anyMatch(r -> r.path.equals("/userx/avatar/set_page")));
        assertReadable(page.findViewById(R.id.info_title_bar));
        assertReadable(page.findViewById(R.id.show_name_tv));
        assertReadable(page.findViewById(R.id.portrait_call_bar));

        // With a null text, find returns the first PortraitGridImageView in the window. The
        // expected URL below shows that this first picture is the sky portrait.
        find(page.getWindow().getDecorView(), PortraitGridImageView.class, null).performClick();
        TextView save = find(page.getWindow().getDecorView(), TextView.class, page.getString(R.string.portrait_bottom_change));
        // The change button must be visible once a portrait has been picked, before it is clicked.
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();
        settle(2, 0);

        // The saved portrait is the server's base URL joined to the picture's static path, not
        // just the path.
        assertEquals(api.baseUrl() + "/static/portrait_sky.png", accounts.getBoxAccount().portrait);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void completionPageSavesTheSuggestedPortrait() throws Exception {
        UserInfoCompleteActivity page = Robolectric.buildActivity(UserInfoCompleteActivity.class).setup().get();
        settle(10, 50);
        // After the load, the page must have taken its fallback portrait. Confirming saves that
        // portrait, as the URL check below shows.
        assertTrue(page.useFallbackPortrait);
        assertReadable(page.findViewById(R.id.account_userinfo_complete_root));

        page.findViewById(R.id.account_userinfo_complete_confirm).performClick();
        settle(2, 0);

        // The completion page saves the same sky picture as the portrait page's first grid item.
        assertEquals(api.baseUrl() + "/static/portrait_sky.png", accounts.getBoxAccount().portrait);
        assertTrue(page.isFinishing());
    }
}
