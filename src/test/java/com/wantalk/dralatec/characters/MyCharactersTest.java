package com.wantalk.dralatec.characters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.dralatec.personal.character.CharacterManagerActivity;
import com.baidu.dralatec.scheme.helper.NewAppSchemeDispatchActivity;
import com.baidu.searchbox.account.BoxAccountManager;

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

/** My characters: characterManager/open lists the signed-in user's characters from the server. */
@RunWith(RobolectricTestRunner.class)
public class MyCharactersTest {
    private ApiServer api;
    private Application application;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        application = RuntimeEnvironment.getApplication();
        application.getSharedPreferences("KV_NAME_DEBUG", Context.MODE_PRIVATE).edit()
                .putString("KV_KEY_SERVER_HOST", api.baseUrl()).commit();
        app.net2.ServerHostConfig.INSTANCE.setServerHost(api.baseUrl());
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
        mine.authorUk = uk;
        api.characters.add(mine);

        Robolectric.buildActivity(NewAppSchemeDispatchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("wantalkwanhua://characterManager/open"))).setup();
        Intent next = shadowOf(application).getNextStartedActivity();
        assertEquals(CharacterManagerActivity.class.getName(), next.getComponent().getClassName());

        CharacterManagerActivity page = Robolectric.buildActivity(CharacterManagerActivity.class, next).setup().get();
        View row = waitForText(page.getWindow().getDecorView(), "夜航船");
        if (row == null) dbg(page.getWindow().getDecorView(), "");
        assertNotNull("my character is listed", row);
        ApiServer.Received req = last("/api/dralatec/user/characters");
        assertEquals(uk, req.params.getString("uk"));
    }

    private ApiServer.Received last(String path) {
        ApiServer.Received found = null;
        for (ApiServer.Received r : api.received()) if (r.path.equals(path)) found = r;
        assertNotNull("request " + path, found);
        return found;
    }

    static View waitForText(View root, String text) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            View v = find(root, text);
            if (v != null) return v;
            Thread.sleep(50);
        }
        return null;
    }

    static void dbg(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dbg(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    static View find(View v, String text) {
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
