package com.wantalk.dralatec.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.baidu.searchbox.unitedscheme.BaseRouter;
import com.baidu.searchbox.unitedscheme.CallbackHandler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;
import stubserver.CharacterRoutes;

/** A page's net/request bridge call goes out to the server and its answer comes back to the page's callback. */
@RunWith(RobolectricTestRunner.class)
public class NetBridgeTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void requestReachesServerAndAnswersPage() throws Exception {
        CharacterRoutes.Character mine = new CharacterRoutes.Character();
        mine.name = "灯塔看守";
        mine.authorUk = "uk-net";
        api.characters.add(mine);
        // Slot 0 receives the callback name and slot 1 the result; an array lets the anonymous
        // handler write to them.
        String[] answer = new String[2];
        CallbackHandler page = new CallbackHandler() {
            @Override
            public String getCurrentPageUrl() {
                return api.baseUrl() + "/page";
            }

            @Override
            public void handleSchemeDispatchCallback(String callback, String result) {
                answer[0] = callback;
                answer[1] = result;
            }
        };
        // The data value is a JSON string rather than a nested object, and the uk inside it is
        // what the server must see among the request's parameters.
        JSONObject params = new JSONObject()
                .put("url", api.baseUrl() + "/api/dralatec/user/characters")
                .put("method", "get")
                .put("data", new JSONObject().put("uk", "uk-net").toString());
        Uri call = Uri.parse("wantalkwanhua://net/request?func=onNet&params=" + Uri.encode(params.toString()));

        assertTrue(BaseRouter.d(RuntimeEnvironment.getApplication(), call, "inside", page));
        // The answer comes back asynchronously: up to 100 rounds of a 50 ms sleep plus a
        // main-looper drain, about 5 seconds of waiting, and the loop stops as soon as a result is
        // recorded.
        for (int i = 0; i < 100 && answer[1] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Only the request the server recorded last is checked.
        ApiServer.Received req = api.received().get(api.received().size() - 1);
        assertEquals("GET", req.method);
        assertEquals("uk-net", req.params.getString("uk"));
        assertEquals("onNet", answer[0]);
        assertTrue(answer[1], answer[1].contains("灯塔看守"));
    }
}
