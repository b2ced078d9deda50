/* Stand-in for the united-scheme framework's BaseRouter, which no registry serves. */
package com.baidu.searchbox.unitedscheme;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs a scheme through the app-wide dispatch tree. The framework builds its module table from the
 * app's dispatchers at build time; here the table names them and each is made on first use.
 */
public class BaseRouter {
    private static final String TAG = "BaseRouter";

    /** The app's dispatchers that need no page: each answers the module its getDispatcherName gives. */
    private static final String[] MODULE_CLASSES = {
            "userprofile.UserProfileSchemeDispatcher",
            "app.mailbox3.MailboxDispatcher",
            "app.account2.PassLoginDispatcher",
            "app.navbar.NavbarDispatcher",
            "app.tts.ugc.TtsUgcDispatcher",
            "app.theater3.TheaterListDispatcher",
            "app.character.list.CharacterManagerDispatcher",
            "app.character2.CharacterSchemeDispatcher",
            "app.callback2.NewShareDispatcher",
            "app.chat.scheme.IxvaTraDispatcher",
            "app.scheme.dispatch2.BrowserOpenDispatcher",
            "app.scheme.dispatch2.CommunityDispatcher",
            "app.scheme.dispatch2.NetDispatcher",
            "app.scheme.dispatch2.NewAppUtilsDispatcher",
            "app.scheme.dispatch2.ScreenDispatcher",
            "app.scheme.dispatch.MessageCenterDispatcher",
            "app.scheme.dispatch.CharacterSelectDispatcher",
            "app.scheme.dispatch.NewSystemDispatcher",
            "app.scheme.dispatch.WhCommonDispatcher",
            "app.scheme.dispatch.OpenBrowserDispatcher",
            "com.baidu.dralatec.scheme.EvriLixDeviceDispatcher",
    };

    private static Map<String, UnitedSchemeAbsDispatcher> modules;
    private static final UnitedSchemeBaseDispatcher ROOT = new UnitedSchemeBaseDispatcher();

    /** The app-wide dispatcher for module name; the first listed class answering it wins. */
    static synchronized UnitedSchemeAbsDispatcher findModule(String name) {
        if (modules == null) {
            modules = new HashMap<>();
            for (String className : MODULE_CLASSES) {
                try {
                    UnitedSchemeAbsDispatcher dispatcher =
                            (UnitedSchemeAbsDispatcher) Class.forName(className).newInstance();
                    String module = dispatcher.getDispatcherName();
                    if (!TextUtils.isEmpty(module) && !modules.containsKey(module)) {
                        modules.put(module, dispatcher);
                    }
                } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
                    Log.w(TAG, "dispatcher not available: " + className);
                }
            }
        }
        return modules.get(name);
    }

    public static boolean invokeScheme(Context context, UnitedSchemeEntity entity) {
        return invokeScheme(context, entity, null);
    }

    public static boolean invokeScheme(Context context, UnitedSchemeEntity entity, CallbackHandler handler) {
        if (entity == null || entity.getUri() == null) {
            return false;
        }
        if (context == null) {
            context = SchemeConfig.getAppContext();
        }
        return ROOT.dispatch(context, entity, handler);
    }

    public static boolean invokeScheme(Context context, Uri uri, String source) {
        return uri != null && invokeScheme(context, new UnitedSchemeEntity(uri, source));
    }

    public static boolean invokeScheme(Context context, String url) {
        return !TextUtils.isEmpty(url) && invokeScheme(context, Uri.parse(url), "inside");
    }

    public static boolean d(Context context, Uri uri) {
        return invokeScheme(context, uri, "inside");
    }

    public static boolean d(Context context, Uri uri, String source, CallbackHandler handler) {
        return uri != null && invokeScheme(context, new UnitedSchemeEntity(uri, source), handler);
    }

    /** Opens a scheme url given as text. */
    public static boolean b(Context context, String url) {
        return invokeScheme(context, url);
    }

    /** Opens url: a scheme is dispatched, a web address opens in the app's browser page. */
    public static boolean navigate(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (UnitedSchemeUtility.isEvriLix(url)) {
            return invokeScheme(context, url);
        }
        try {
            JSONObject params = new JSONObject().put("url", url);
            return invokeScheme(context, SchemeConfig.getSchemeHead() + "://newbrowse/open?params="
                    + Uri.encode(params.toString()));
        } catch (JSONException e) {
            return false;
        }
    }
}
