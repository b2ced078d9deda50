/*
 * Routes incoming URIs by their host. A host with a registered handler class gets a new
 * SchemeHandler instance for each call, and that call is recorded in a queue capped at 10 entries.
 * Any other host goes to the united scheme router. The static handlers map is shared state and
 * must be filled before dispatch runs. showTaskInRecents separately makes the current task visible
 * in recents when the activity is its root.
 */
package app.scheme;

import android.app.Activity;
import android.app.ActivityManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import app.errors.TaggedException;
import app.invoke.SchemeInvokeHook;
import app.scheme.desc.SchemeInfo;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.unitedscheme.BaseRouter;
import com.baidu.searchbox.unitedscheme.SchemeInvokeRecorder;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.dralatec.scheme.helper.SchemeUtility;

import java.util.HashMap;
import java.util.List;

import app.link.bridge.LoggerLocator;

public class BdBoxSchemeDispatcher {

    public static final boolean debug = AppConfig.isDebug();

    /**
     * Maps host strings to Class objects that must implement SchemeHandler and have an accessible
     * no-argument constructor, because dispatch casts each new instance to SchemeHandler.
     */
    public static HashMap handlers = new HashMap<>();

    /**
     * A null uri does nothing.
     */
    public static void dispatch(Activity activity, Uri uri) {
        if (uri != null) {
            String authority = uri.getHost();
            Class handlerClass = (Class) handlers.get(authority);
            // Starts as "" so that the forbidden check still works if getQueryParameter throws,
            // for example on a non-hierarchical URI.
            String action = "";
            try {
                action = uri.getQueryParameter("action");
            } catch (Exception e) {
                LoggerLocator.getLogger().e("BdBoxSchemeDispatcher", "invoke scheme Exception: " + e.getMessage());
            }
            // Host "utils" is only allowed on its registered handler for action sendIntent or
            // invokeCommand. For example, utils?action=foo gives true and goes to the router,
            // while utils?action=sendIntent gives false.
            boolean isForbiddenScheme = TextUtils.equals(authority, "utils") && !TextUtils.equals(action, "sendIntent") && !TextUtils.equals(action, "invokeCommand");
            if (handlerClass == null || isForbiddenScheme) {
                try {
                    // The hook sees the full URI string before the router gets it, and any
                    // exception on this path is logged and swallowed.
                    SchemeInvokeHook.onInvoke(uri.toString());
                    final UnitedSchemeEntity entity = new UnitedSchemeEntity(uri, "outside");
                    // Tags the invocation so the router knows the launch came from a scheme.
                    HashMap<String, String> launchInfo = new HashMap<>();
                    launchInfo.put("launchSource", "scheme");
                    entity.setInvokeInfo(launchInfo);
                    BaseRouter.invokeScheme(activity, entity);
                } catch (Exception e) {
                    LoggerLocator.getLogger().e("BdBoxSchemeDispatcher", "invoke scheme exception:" + e.getMessage());
                }
            } else {
                try {
                    // Recording happens before instantiation, so a URI is logged even if
                    // newInstance fails.
                    recordSchemeInfo(uri);
                    SchemeHandler handler = (SchemeHandler) handlerClass.newInstance();
                    handler.handleScheme(activity, uri);
                } catch (InstantiationException | IllegalAccessException e) {
                    LoggerLocator.getLogger().e("BdBoxSchemeDispatcher", "invoke scheme exception:" + e.getMessage());
                }
            }
        }
    }

    public static void showTaskInRecents(Activity activity, String uri) {
        // Empty URIs, and URIs that SchemeUtility reports as belonging to another task, leave
        // recents untouched.
        if (!TextUtils.isEmpty(uri) && !SchemeUtility.isOtherTask(uri)) {
            if (debug) {
                Log.e("BdBoxSchemeDispatcher", "start process " + uri);
            }
            try {
                // "activity" is the string value of Context.ACTIVITY_SERVICE.
                ActivityManager am = (ActivityManager) activity.getSystemService("activity");
                List<ActivityManager.AppTask> appTasks = am.getAppTasks();
                if (appTasks == null || appTasks.size() < 1) {
                    return;
                }
                // Only when this activity is the root of its task is the first app task set to
                // show in recents again.
                if (activity.isTaskRoot()) {
                    appTasks.get(0).setExcludeFromRecents(false);
                    LoggerLocator.getLogger().e("BdBoxSchemeDispatcher", "\u6267\u884c\u4e86\u975e\u72ec\u7acb\u6808scheme\u5e76\u4e14\u5904\u4e8etask\u7684root\uff0c\u4fee\u6539\u8bbe\u7f6e\u4e3a\u663e\u793a\u6808");
                }
            } catch (Exception e) {
                // Debug builds rethrow the failure wrapped in TaggedException. Release builds
                // swallow it silently.
                if (debug) {
                    throw new TaggedException("BdBoxSchemeDispatcher", e);
                }
            }
        }
    }

    // Keeps the record queue bounded by dropping the oldest entry before adding a new one.
    public static void recordSchemeInfo(Uri uri) {
        try {
            // At 10 entries, or when SchemeInvokeRecorder asks for eviction, exactly one head
            // entry is removed. For example, 10 queued entries become 9 and the offer brings the
            // count back to 10.
            if (SchemeInvokeRecorder.records.size() >= 10 || SchemeInvokeRecorder.shouldEvict()) {
                SchemeInvokeRecorder.records.poll();
            }
            // Each entry pairs the URI string with the current wall-clock time in milliseconds.
            SchemeInvokeRecorder.records.offer(new SchemeInfo(uri.toString(), System.currentTimeMillis()));
        } catch (Exception e) {
            LoggerLocator.getLogger().e("BdBoxSchemeDispatcher", "updateSchemeInfo exception:" + e.getMessage());
        }
    }

}
