/*
 * Tests the full-screen browser activity under Robolectric, with a server for the page URLs
 * started before each test and stopped after it. Most tests open the page through openBrowser or
 * openPage, take its web view, and call the page's bridge with callBridge. callBridge builds a
 * wantalkwanhua link with params and a func callback name and passes it to the web view's client.
 * Effects are read back from the shadows: the last loaded URL, the last evaluated JavaScript for
 * callbacks, started activities, window flags, dialogs, the vibrator and shared preferences. The
 * chrome client is driven directly for file choosing and permission requests, with anonymous
 * FileChooserParams and PermissionRequest objects.
 */
package com.wantalk.dralatec.browser;

import static com.wantalk.dralatec.TestViews.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.view.WindowManager;
import android.content.pm.PackageManager;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.time.Duration;

import app.dialog2.ActionSheetDialog;
import app.status.LoadingView2;
import com.baidu.dralatec.scheme.helper.NewAppSchemeDispatchActivity;
import com.baidu.searchbox.account.dialog.HalfScreenDialogActivity;
import com.baidu.newapp.browser.landing.BrowserActivity;
import com.baidu.webkit.sdk.PermissionActivity;
import com.wantalk.dralatec.TestServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

/** The full-screen browser page: a page link opens it and its web container loads the URL; the page's bridge calls reach the container's dispatchers. */
@RunWith(RobolectricTestRunner.class)
public class BrowserPageTest {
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
    public void linkOpensBrowserPageThatLoadsUrl() throws Exception {
        // The letter URL points at the running server. The link's title is sent too, but only the
        // URL is checked.
        String url = api.baseUrl() + "/letters/7";
        String params = new JSONObject().put("url", url).put("title", "Letter").toString();
        // The params JSON is encoded so it stays one query value of the mailbox/openLetterPage
        // link.
        Uri link = Uri.parse("wantalkwanhua://mailbox/openLetterPage?params=" + Uri.encode(params));
        NewAppSchemeDispatchActivity entry = Robolectric.buildActivity(NewAppSchemeDispatchActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The start is read from the dispatcher activity's own shadow, so the browser here is
        // started directly by the dispatcher.
        Intent open = shadowOf(entry).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), open.getComponent().getClassName());
        // The same intent builds the browser, so the URL reaches the page exactly as the
        // dispatcher passed it.
        WebView web = openPage(open);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    /** The page's utils bridge keeps a value in the app's web storage and hands it back to the page's callback. */
    @Test
    public void pageStoresAndReadsWebStorage() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class);
        Bundle args = new Bundle();
        args.putString("url", api.baseUrl() + "/page");
        WebView web = openPage(open.putExtra("params", args));

        // The set call takes no callback, so its func is empty. The get call names onNick, which
        // the bridge calls with the stored value.
        callBridge(web, "utils/webStorage", new JSONObject().put("action", "set").put("key", "nick").put("data", "Ana"), "");
        callBridge(web, "utils/webStorage", new JSONObject().put("action", "get").put("key", "nick"), "onNick");

        // The get runs last, so the last evaluated script is its callback.
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:onNick(") && js.contains("Ana"));
        // The value must also be in the app's private newapp_data_sp preferences under the same
        // key, not only in the page's memory.
        assertEquals("Ana", RuntimeEnvironment.getApplication()
                .getSharedPreferences("newapp_data_sp", Context.MODE_PRIVATE).getString("nick", null));
    }

    /** A page's file input opens the picture picker and the picked file goes back to the page. */
    @Test
    public void fileInputPicksPicture() {
        // The permission is granted before the page opens, so the result does not depend on how a
        // missing storage permission is handled.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        BrowserActivity page = openBrowser("/upload");
        WebView web = find(page.getWindow().getDecorView(), WebView.class, null);
        // A one-slot array holds the chooser's result, because the lambda cannot assign to a local
        // variable.
        Uri[][] picked = new Uri[1][];

        // Returning true means the chrome client took the request and will answer through the
        // callback.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> picked[0] = uris, imageParams()));
        Intent picker = shadowOf(page).getNextStartedActivity();
        assertTrue(picker.getType(), picker.getType().startsWith("image/"));
        Uri photo = Uri.parse("content://media/external/images/media/42");
        // receiveResult delivers RESULT_OK with the photo URI to the page, as if the user had
        // picked that file.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));

        assertEquals(1, picked[0].length);
        assertEquals(photo, picked[0][0]);
    }

    /** A page asks for the camera: the engine's permission screen asks the user, and the page is granted the camera. */
    @Test
    public void pageCameraRequestIsAskedAndGranted() {
        BrowserActivity page = openBrowser("/call");
        WebView web = find(page.getWindow().getDecorView(), WebView.class, null);
        // A one-slot holder for what the page's request is granted. deny would store an empty
        // array.
        String[][] granted = new String[1][];
        // The request asks only for video capture, from the server's origin.
        shadowOf(web).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            @Override public Uri getOrigin() { return Uri.parse(api.baseUrl()); }
            @Override public String[] getResources() { return new String[] {PermissionRequest.RESOURCE_VIDEO_CAPTURE}; }
            @Override public void grant(String[] resources) { granted[0] = resources; }
            @Override public void deny() { granted[0] = new String[0]; }
        });

        // The chrome client answers by starting the engine's PermissionActivity rather than
        // granting at once.
        Intent ask = shadowOf(page).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        // The first permission the screen asks for must be CAMERA, the runtime permission behind
        // video capture.
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        // Passing a granted result with the screen's own request code and permissions plays the
        // user allowing the camera.
        screen.onRequestPermissionsResult(PermissionActivity.REQUEST_CAMERA_RECORD_CODE, asked,
                new int[] {PackageManager.PERMISSION_GRANTED});
        // The grant reaches the original web request with the video capture resource, and after
        // that the screen closes itself.
        assertEquals(PermissionRequest.RESOURCE_VIDEO_CAPTURE, granted[0][0]);
        assertTrue(screen.isFinishing());
    }

    /** Back goes through the pages visited in the browser first, then closes it. */
    @Test
    public void backGoesThroughHistoryThenCloses() {
        BrowserActivity page = openBrowser("/page");
        WebView web = find(page.getWindow().getDecorView(), WebView.class, null);
        // The engine records the first page and then the page that a link on it opened.
        shadowOf(web).pushEntryToHistory(api.baseUrl() + "/page");
        shadowOf(web).pushEntryToHistory(api.baseUrl() + "/page/2");

        // The first back steps the web view back to /page and keeps the activity open.
        page.onBackPressed();
        assertEquals(api.baseUrl() + "/page", web.getUrl());
        assertTrue(!page.isFinishing());
        // With no earlier entry left, back closes the activity.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    /** The page's device and screen bridge: keep the screen on, vibrate, and read the device id back into the page. */
    @Test
    public void pageKeepsScreenOnVibratesAndReadsDeviceId() throws Exception {
        // VIBRATE is granted at install, as a normal permission that the manifest asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.VIBRATE);
        BrowserActivity page = openBrowser("/page");
        WebView web = find(page.getWindow().getDecorView(), WebView.class, null);

        callBridge(web, "screen/keepDeviceAwake", new JSONObject().put("status", "1"), "");
        // A status of 1 sets FLAG_KEEP_SCREEN_ON in the window attributes, and the mask test
        // checks that bit alone.
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // Timings 0 then 200 ms with amplitudes 0 then 255 give a 200 ms pulse at full strength.
        // The effect travels as a JSON string inside params, not as a nested object.
        JSONObject effect = new JSONObject().put("timings", new JSONArray().put(0).put(200)).put("amplitudes", new JSONArray().put(0).put(255));
        callBridge(web, "device/vibrate", new JSONObject().put("vibrationEffect", effect.toString()), "");
        assertTrue(shadowOf((Vibrator) page.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        // getCuid takes its callback name from a callback query parameter and needs no params.
        String link = "wantalkwanhua://device/getCuid?callback=onCuid";
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // The callback's argument must include a cuid field.
        assertTrue(js, js.startsWith("javascript:onCuid(") && js.contains("cuid"));
    }

    /** A page's whCommon/login opens the login dialog: pages without their own whCommon dispatcher reach the app-wide one. */
    @Test
    public void pageLoginOpensLoginDialog() throws Exception {
        Bundle args = new Bundle();
        args.putString("url", api.baseUrl() + "/page");
        // openPage returns only the web view, so the login's effect is seen as a started activity.
        WebView web = openPage(new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("params", args));

        callBridge(web, "whCommon/login", new JSONObject().put("loginCallback", "onLogin"), "");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HalfScreenDialogActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A page that holds its close (newbrowse/closeHoldOn) stays open; back then asks with the page's dialog instead of closing. */
    @Test
    public void heldPageAsksBeforeClosing() throws Exception {
        BrowserActivity page = openBrowser("/page");
        WebView web = find(page.getWindow().getDecorView(), WebView.class, null);

        // The hold carries the prompt's title and its positive button text, which back will later
        // use.
        callBridge(web, "newbrowse/closeHoldOn", new JSONObject().put("title", "确定离开吗").put("positiveTxt", "离开"), "");
        assertFalse(page.isFinishing());
        // With the hold set, back shows an ActionSheetDialog instead of finishing the page.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ActionSheetDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The page's utils bridge: its loading view shown and hidden, its reload view, the network type, session id and host tag read back, and a URL given the app's common parameters. */
    @Test
    public void pageShowsLoadingAndReadsNetworkSessionHostTagAndCommonParams() throws Exception {
        BrowserActivity page = openBrowser("/page");
        WebView web = find(page.getWindow().getDecorView(), WebView.class, null);
        // The container's getTabManager returns the LoadingView2 whose loading and error states
        // these bridge calls switch.
        LoadingView2 status = page.getBrowserContainer().getTabManager();

        callBridge(web, "utils/newShowLoading", new JSONObject(), "");
        assertTrue(status.isLoading());
        callBridge(web, "utils/newHideLoading", new JSONObject(), "");
        // Hiding is checked after one second of looper time, so a hide that was posted with a
        // delay has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(status.isLoading());
        // showReload is read back through the view's error state.
        callBridge(web, "utils/showReload", new JSONObject(), "");
        assertTrue(status.isError());

        // Each pair is a utils action and the key its callback result must hold. All three answer
        // the callback named on.
        for (String[] call : new String[][] {{"getNetworkType", "networkType"}, {"getSessionId", "sessionId"}, {"getHostTag", "tag"}}) {
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "wantalkwanhua://utils/" + call[0] + "?callback=on"));
            shadowOf(Looper.getMainLooper()).idle();
            String js = shadowOf(web).getLastEvaluatedJavascript();
            // The result JSON reaches the callback as an escaped string, so each key is followed
            // by backslash-escaped quotes, as in networkType\":\".
            assertTrue(js, js.startsWith("javascript:on(") && js.contains(call[1] + "\\\":\\\""));
        }
        // The given URL already has x=1, so the common parameters are appended after it with &,
        // and osname=android comes right after x=1.
        String common = "wantalkwanhua://utils/getCommonParams?callback=on&params=" + Uri.encode("{\"url\":\"https://app.example/a?x=1\"}");
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, common));
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("x=1&osname=android"));
    }

    private static WebChromeClient.FileChooserParams imageParams() {
        return new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        };
    }

    /** The page navigates to a bridge link, as its script does, and the web view's client answers it. */
    private static void callBridge(WebView web, String action, JSONObject params, String func) {
        // With an empty func the link ends in &func=, which is how calls without a callback are
        // sent here.
        String link = "wantalkwanhua://" + action + "?params=" + Uri.encode(params.toString()) + "&func=" + func;
        // A result of true means the client took the link rather than letting the web view
        // navigate to it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the in-app browser on a page of the stand-in server. */
    private BrowserActivity openBrowser(String path) {
        Bundle args = new Bundle();
        args.putString("url", api.baseUrl() + path);
        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("params", args)).setup().get();
        // Idling after setup runs work posted during create, so the web view is ready for the
        // caller.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Like openBrowser, but it takes a ready intent and returns the web view, asserting that one
     * exists.
     */
    private static WebView openPage(Intent open) {
        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = find(page.getWindow().getDecorView(), WebView.class, null);
        assertNotNull("the page holds a web view", web);
        return web;
    }
}
