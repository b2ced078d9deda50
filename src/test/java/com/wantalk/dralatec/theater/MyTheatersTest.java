package com.wantalk.dralatec.theater;

import static com.wantalk.dralatec.TestViews.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.dralatec.scheme.helper.NewAppSchemeDispatchActivity;
import com.baidu.dralatec.theater_core.list.TheaterManagerActivity;
import com.baidu.searchbox.account.BoxAccountManager;
import com.baidu.wanhua.theater_core.template.MyTheaterItemView;
import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;
import stubserver.TheaterRoutes;

/** The wantheater/openTheaterList link opens the signed-in user's theaters, loaded from the server. */
@RunWith(RobolectricTestRunner.class)
public class MyTheatersTest {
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
    public void linkOpensTheUsersTheaters() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new BoxAccountManager().login(app, null, null);
        String uk = new BoxAccountManager().getBoxAccount().uk;
        TheaterRoutes.Theater mine = new TheaterRoutes.Theater();
        mine.characterId = 10003;
        mine.name = "Night shift at the cafe";
        mine.authorUk = uk;
        api.theaters.add(mine);

        Robolectric.buildActivity(NewAppSchemeDispatchActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("wantalkwanhua://wantheater/openTheaterList?type=1"))).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TheaterManagerActivity.class.getName(), next.getComponent().getClassName());

        TheaterManagerActivity page = Robolectric.buildActivity(TheaterManagerActivity.class, next).setup().get();
        MyTheaterItemView row = waitForRow(page.findViewById(R.id.fl_my_theater_list_container));
        assertEquals(mine.name, ((TextView) row.findViewById(R.id.theater_name)).getText().toString());

        ApiServer.Received request = api.received().get(0);
        assertEquals("/api/dralatec/user/theaters", request.path);
        assertEquals(uk, request.params.getString("uk"));
        assertEquals(1, request.params.getInt("type"));
    }

    @Test
    public void theaterUnderReviewDoesNotOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new BoxAccountManager().login(app, null, null);
        TheaterRoutes.Theater pending = new TheaterRoutes.Theater();
        pending.characterId = 10001;
        pending.name = "Waiting for review";
        pending.authorUk = new BoxAccountManager().getBoxAccount().uk;
        pending.auditStatus = 1;
        pending.status = 0;
        api.theaters.add(pending);

        Intent open = new Intent(app, TheaterManagerActivity.class);
        TheaterManagerActivity page = Robolectric.buildActivity(TheaterManagerActivity.class, open).setup().get();
        MyTheaterItemView row = waitForRow(page.findViewById(R.id.fl_my_theater_list_container));
        assertEquals(app.getString(R.string.theater_manage_check), ((TextView) row.findViewById(R.id.status_view)).getText().toString());

        row.performClick();
        assertEquals(app.getString(R.string.theater_toast_checking), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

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
