/*
 * Supplies scheme interface descriptions and related checks: fixed JSON description strings chosen
 * by a type name and slice index, a patch string read from disk and released only when a version
 * range check passes, and a host allowlist test for URLs. Each method first offers the call to the
 * shared interceptor in $ic and returns its answer whenever one is given; only otherwise does the
 * local logic run. The patch cache and version bounds live in static fields of FallbackScheduler,
 * and the allowlist switch and hosts come from MenuDialogAdapter, so this class keeps almost no
 * state of its own. The static initializer decides whether $ic is set and whether descriptionMap
 * is created, and it runs before any method on first use of the class.
 */
package app.scheme;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.unitedscheme.SchemeConfig;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import util.FileUtils;

/**
 * All shown methods are static and share the interceptor held in $ic, so callers never need an
 * instance to use them.
 */
public class SchemeDescriptions {
    public static String defaultScheme;
    /**
     * Created empty by the static initializer unless the initializer's interceptor result has flag
     * bit 1 set, in which case the assignment is skipped and the field stays null, so any reader
     * must allow for null.
     */
    public static HashMap descriptionMap;
    /**
     * Assigned only in the static initializer, from the interceptor carried in the initializer
     * result; while it is null every method runs its own logic, and while it is set each method
     * consults it first with its own fixed code.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // Titan hot-fix hook: the class initializer may be replaced at runtime
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        // The labeled block exists so that the interceptor path can leave with break and skip the
        // default field setup at the end of the block.
        clinit: {
            if (interceptable != null) {
                // A null result means nothing is registered for this class, so control falls
                // through to the normal initialization below.
                InterceptResult result = interceptable.invokeClinit(1697707307, "Lf10/f;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        // The interceptor is kept even when the flags do not take over
                        // initialization, so method calls can be redirected while the fields are
                        // still set up normally.
                        $ic = interceptor;
                    }
                    // Flag bit 1 means the interceptor has handled initialization itself: the post
                    // hook runs and the break skips creating descriptionMap.
                    if ((result.flags & 1) != 0) {
                        interceptable.invokePostClinit(1697707307, "Lf10/f;");
                        break clinit;
                    }
                }
            }
            // Reached when there is no interceptor storage, no result, or a result without flag
            // bit 1.
            descriptionMap = new HashMap<>();
        }
    }

    /**
     * Returns the patch JSON array text when FallbackScheduler.isVersionInRange accepts the stored
     * start and end bounds, otherwise an empty string. The patch and bounds are cached in
     * FallbackScheduler's static fields; the file is read only while the cached patch is empty, so
     * when the file has no patch array it is parsed again on every call.
     */
    public static String loadPatchData() {
        InterceptResult invokeV;
        String endVersion;
        Interceptable interceptable = $ic;
        // An intercepted call returns the interceptor's objValue as-is, and none of the cached
        // FallbackScheduler fields are read or written.
        if (interceptable != null && (invokeV = interceptable.invokeV(65537, null)) != null) {
            return (String) invokeV.objValue;
        }
        // The cached values are read up front because the start bound and cached end bound are
        // still needed when the file is not read or its read fails.
        String startVersion = FallbackScheduler.startVersion;
        String cachedEndVersion = FallbackScheduler.endVersion;
        String patchData = FallbackScheduler.patchData;
        // TextUtils.isEmpty is true for both null and "", so an unset cache and an explicitly
        // empty one both lead to the file read.
        if (TextUtils.isEmpty(patchData)) {
            // The file sits in the app's private files directory under a fixed name, and
            // SchemeConfig must already hold an application context or this line fails before the
            // try block.
            File file = new File(SchemeConfig.getAppContext().getFilesDir(), "desc_patch_data");
            try {
                // An exception from reading the file or from the JSONObject constructor, which
                // rejects text that is not a JSON object, jumps to the catch below before any
                // cached field is changed.
                JSONObject json = new JSONObject(FileUtils.readFileAsString(file));
                // optJSONArray returns null when the key is missing or not an array, and then
                // patchData keeps its cached empty value.
                JSONArray patchArray = json.optJSONArray("patch");
                if (patchArray != null) {
                    patchData = patchArray.toString();
                    // The array is cached in serialized form, so later calls take the else branch
                    // and skip the file; for a file holding
                    // {"patch":[{"k":1}],"startVersion":"1.0","endVersion":"2.0"} the cache
                    // becomes [{"k":1}] with bounds 1.0 and 2.0.
                    FallbackScheduler.patchData = patchData;
                }
                // optString yields "" for a missing key, so an absent bound is stored as an empty
                // string.
                String start = json.optString("startVersion");
                endVersion = json.optString("endVersion");
                startVersion = start;
                // Both bounds overwrite the cached ones even when no patch array was found, so the
                // file's bounds always replace earlier ones after a successful parse.
                FallbackScheduler.startVersion = start;
                FallbackScheduler.endVersion = endVersion;
            } catch (Exception e) {
                e.printStackTrace();
                // After a failure only the stack trace is printed; the start bound stays as
                // cached, the end bound is restored from the cache, and patchData keeps its empty
                // cached value.
                endVersion = cachedEndVersion;
            }
        } else {
            // With a cached patch there is no disk access, and both bounds come from the cache.
            endVersion = cachedEndVersion;
        }
        // Only the returned value is gated here; the cached patch and bounds are kept whether the
        // check passes or not.
        if (FallbackScheduler.isVersionInRange(startVersion, endVersion)) {
            return patchData;
        }
        // A failed range check returns "" rather than null, even when a patch is cached.
        return "";
    }

    /**
     * Maps a description type and slice index to JSON text holding totalSlices, currentIndex,
     * defaults.scheme and a descriptions array. Only "all", "search", "base" and "empty" have
     * content, each only at slice 0, matching the totalSlices of 1 each declares; every other
     * combination returns "", which is not JSON. Each test calls equals on the literal, so a null
     * type matches nothing and falls through to the final "" without an exception, and matching is
     * case-sensitive.
     */
    public static String getDescription(String type, int sliceIndex) {
        InterceptResult invokeLI;
        Interceptable interceptable = $ic;
        // An intercepted call returns the interceptor's string for any type and index, bypassing
        // the fixed table below.
        if (interceptable != null && (invokeLI = interceptable.invokeLI(65538, null, type, sliceIndex)) != null) {
            return (String) invokeLI.objValue;
        }
        // Entries in this list that carry only a name have no args, path, authority or invoke
        // fields; the others give arguments with value types plus a path, authority, method and
        // invoke kind.
        if ("all".equals(type)) {
            // Any other index, negative ones included, yields "" because each description declares
            // a single slice with currentIndex 0.
            if (sliceIndex == 0) {
                return "{\"totalSlices\":1,\"currentIndex\":0,\"defaults\":{\"scheme\":\"wantalkwanhua\"},\"descriptions\":[{\"name\":\"share.open\"},{\"args\":[{\"name\":\"buttons\",\"value\":\"Array=\"},{\"name\":\"title\",\"value\":\"string=\"},{\"name\":\"message\",\"value\":\"string=\"},{\"name\":\"messageTextColor\",\"value\":\"string=\"},{\"name\":\"imgUrl\",\"value\":\"string=\"},{\"name\":\"cancelXPosition\",\"value\":\"string=\"},{\"name\":\"ubcSource\",\"value\":\"string=\"},{\"name\":\"ubcExt\",\"value\":\"string=\"},{\"name\":\"buttonStress\",\"value\":\"string=\"},{\"name\":\"cb\",\"value\":\"string=\"}],\"path\":\"/showDialog\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"utils\",\"name\":\"commonUI.showDialog\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"commonUI.showModal\"},{\"args\":[{\"name\":\"id\",\"value\":\"string=\"},{\"name\":\"text\",\"value\":\"string\"},{\"name\":\"alignment\",\"value\":\"string=\"}],\"path\":\"/showEffect\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"emoticon\",\"name\":\"emoticon.showEffect\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"info\",\"value\":\"string\"}],\"path\":\"/updateProgress\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"webTranslate\",\"name\":\"webTranslate.updateProgress\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"info\",\"value\":\"string\"}],\"path\":\"/updateProgress\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"webTranslate\",\"name\":\"webTranslate.updateProgress\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"app.update.ignore\"},{\"args\":[{\"name\":\"state\",\"value\":\"number\"},{\"name\":\"language\",\"value\":\"string=\"},{\"name\":\"info\",\"value\":\"string=\"}],\"path\":\"/showDialog\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"webTranslate\",\"name\":\"webTranslate.showDialog\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"state\",\"value\":\"number\"},{\"name\":\"language\",\"value\":\"string=\"},{\"name\":\"info\",\"value\":\"string=\"}],\"path\":\"/showDialog\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"webTranslate\",\"name\":\"webTranslate.showDialog\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"buttons\",\"value\":\"Array=\"},{\"name\":\"title\",\"value\":\"string=\"},{\"name\":\"message\",\"value\":\"string=\"},{\"name\":\"messageColor\",\"value\":\"string=\"},{\"name\":\"imgUrl\",\"value\":\"string=\"},{\"name\":\"closeButtonStyle\",\"value\":\"string=\"},{\"name\":\"ubcSrc\",\"value\":\"string=\"},{\"name\":\"ubcExt\",\"value\":\"string=\"},{\"name\":\"buttonStress\",\"value\":\"string=\"},{\"name\":\"cb\",\"value\":\"string=\"}],\"path\":\"/dialog\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"utils\",\"name\":\"commonUI.dialog\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"commonUI.showActionSheet\"},{\"args\":[{\"name\":\"type\",\"value\":\"string\"},{\"name\":\"ext\",\"value\":\"Object=\"},{\"name\":\"schemeList\",\"value\":\"Array\"}],\"path\":\"/thirdPart/config\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"public\",\"name\":\"auth.init\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"tipconf\",\"value\":\"string\"},{\"name\":\"from\",\"value\":\"string\"}],\"path\":\"/showtrafficfreeview\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"netutils\",\"name\":\"net.showtrafficfreeview\",\"invoke\":\"method.bdboxURL\"},{\"args\":[],\"path\":\"/istrafficfree\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"netutils\",\"name\":\"net.istrafficfree\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"app.update.onExit\"},{\"name\":\"commonUI.openMultiPicker\"},{\"name\":\"app.update.force\"},{\"name\":\"system.getNativeAppStatus\"},{\"name\":\"app.update.patchNow\"},{\"args\":[{\"name\":\"action\",\"value\":\"string\"},{\"name\":\"data\",\"value\":\"string\"}],\"path\":\"/sendbroadcast\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"datachannel\",\"name\":\"event.emit\",\"invoke\":\"method.url\"},{\"args\":[{\"name\":\"action\",\"value\":\"string\"},{\"name\":\"page\",\"value\":\"string=\"},{\"name\":\"jscallback\",\"value\":\"string=\"}],\"path\":\"/unregister\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"datachannel\",\"name\":\"event.off\",\"invoke\":\"method.url\"},{\"args\":[{\"name\":\"type\",\"value\":\"string\"},{\"name\":\"message\",\"value\":\"string\"},{\"name\":\"clickCallback\",\"value\":\"function=\"},{\"name\":\"time\",\"value\":\"string=\"},{\"name\":\"image\",\"value\":\"string=\"},{\"name\":\"buttonText\",\"value\":\"string=\"},{\"name\":\"style\",\"value\":\"string=\"},{\"name\":\"title\",\"value\":\"string=\"},{\"name\":\"icon\",\"value\":\"string=\"},{\"name\":\"bottomShowAnimationType\",\"value\":\"string=\"},{\"name\":\"bottomIconStyle\",\"value\":\"string=\"},{\"name\":\"modal\",\"value\":\"string=\"},{\"name\":\"autoDismiss\",\"value\":\"string=\"},{\"name\":\"loading\",\"value\":\"string=\"},{\"name\":\"offsetX\",\"value\":\"string=\"},{\"name\":\"offsetY\",\"value\":\"string=\"},{\"name\":\"closeButton\",\"value\":\"string=\"},{\"name\":\"tapDismiss\",\"value\":\"string=\"},{\"name\":\"overFloatWindow\",\"value\":\"string=\"}],\"path\":\"/showToast\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"utils\",\"name\":\"commonUI.showToast\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"info\",\"value\":\"string\"}],\"path\":\"/translateComplete\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"webTranslate\",\"name\":\"webTranslate.translateComplete\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"info\",\"value\":\"string\"}],\"path\":\"/translateComplete\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"webTranslate\",\"name\":\"webTranslate.translateComplete\",\"invoke\":\"method.bdboxURL\"},{\"args\":[],\"path\":\"/isBeta\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"app\",\"name\":\"app.isBeta\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"commonUI.showDatePicker\"},{\"args\":[{\"name\":\"action\",\"value\":\"string\"},{\"name\":\"page\",\"value\":\"string=\"},{\"name\":\"allowDuplicate\",\"value\":\"string=\"},{\"name\":\"jscallback\",\"value\":\"string\"}],\"path\":\"/register\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"datachannel\",\"name\":\"event.on\",\"invoke\":\"method.url\"},{\"args\":[{\"name\":\"cameraPosition\",\"value\":\"string=\"},{\"name\":\"isShowing\",\"value\":\"number=\"},{\"name\":\"imageSearchType\",\"value\":\"string=\"},{\"name\":\"query\",\"value\":\"string=\"},{\"name\":\"queryType\",\"value\":\"string=\"}],\"path\":\"/imagesearchtip\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"browser\",\"name\":\"search.showImageSearchTip\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"cameraPosition\",\"value\":\"string=\"},{\"name\":\"isShowing\",\"value\":\"number=\"},{\"name\":\"imageSearchType\",\"value\":\"string=\"},{\"name\":\"query\",\"value\":\"string=\"},{\"name\":\"queryType\",\"value\":\"string=\"}],\"path\":\"/imagesearchtip\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"browser\",\"name\":\"search.showImageSearchTip\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"app.update.getSecretData\"},{\"name\":\"app.update.later\"},{\"args\":[{\"name\":\"url\",\"value\":\"string\"},{\"name\":\"callback\",\"value\":\"string=\"}],\"path\":\"/setTcStatisticData\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"browser\",\"name\":\"search.setTcStatisticData\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"url\",\"value\":\"string\"},{\"name\":\"callback\",\"value\":\"string=\"}],\"path\":\"/setTcStatisticData\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"browser\",\"name\":\"search.setTcStatisticData\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"ubc.duration.report\"},{\"name\":\"app.update.now\"},{\"name\":\"ubc.report\"},{\"name\":\"system.getPermission\"},{\"args\":[{\"name\":\"shareData\",\"value\":\"Object\"},{\"name\":\"shareCallback\",\"value\":\"string=\"}],\"path\":\"/doShare\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"share\",\"name\":\"share.doShare\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"app.update.patchOnExit\"},{\"args\":[{\"name\":\"schemes\",\"value\":\"Object\"},{\"name\":\"meta\",\"value\":\"Object=\"}],\"path\":\"/priorityDispatcher\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"dispatcher\",\"name\":\"scheme.priorityDispatcher\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"bind_status\",\"value\":\"string\"}],\"path\":\"/settrafficfreeinfo\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"netutils\",\"name\":\"net.setTrafficFreeInfo\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"key\",\"value\":\"string\"},{\"name\":\"options\",\"value\":\"Object=\"}],\"path\":\"/duration/disappear\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"ubc\",\"name\":\"ubc.duration.disappear\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"commonUI.updateMultiPicker\"},{\"args\":[],\"path\":\"/closeWindow\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"browser\",\"name\":\"search.closeWindow\",\"invoke\":\"method.bdboxURL\"},{\"args\":[],\"path\":\"/closeWindow\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"browser\",\"name\":\"search.closeWindow\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"key\",\"value\":\"string\"},{\"name\":\"options\",\"value\":\"Object=\"}],\"path\":\"/duration/appear\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"ubc\",\"name\":\"ubc.duration.appear\",\"invoke\":\"method.bdboxURL\"}]}";
            }
            return "";
        } else if ("swan/webview".equals(type)) {
            // This type is recognized but has no descriptions at any index.
            return "";
        } else {
            // The search list holds six entries, all of which also appear in the "all" list.
            if ("search".equals(type)) {
                if (sliceIndex == 0) {
                    // For example getDescription("search", 0) returns this text, while
                    // getDescription("search", 1) returns the "" below.
                    return "{\"totalSlices\":1,\"currentIndex\":0,\"defaults\":{\"scheme\":\"wantalkwanhua\"},\"descriptions\":[{\"args\":[{\"name\":\"info\",\"value\":\"string\"}],\"path\":\"/updateProgress\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"webTranslate\",\"name\":\"webTranslate.updateProgress\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"state\",\"value\":\"number\"},{\"name\":\"language\",\"value\":\"string=\"},{\"name\":\"info\",\"value\":\"string=\"}],\"path\":\"/showDialog\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"webTranslate\",\"name\":\"webTranslate.showDialog\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"info\",\"value\":\"string\"}],\"path\":\"/translateComplete\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"webTranslate\",\"name\":\"webTranslate.translateComplete\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"cameraPosition\",\"value\":\"string=\"},{\"name\":\"isShowing\",\"value\":\"number=\"},{\"name\":\"imageSearchType\",\"value\":\"string=\"},{\"name\":\"query\",\"value\":\"string=\"},{\"name\":\"queryType\",\"value\":\"string=\"}],\"path\":\"/imagesearchtip\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"browser\",\"name\":\"search.showImageSearchTip\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"url\",\"value\":\"string\"},{\"name\":\"callback\",\"value\":\"string=\"}],\"path\":\"/setTcStatisticData\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"browser\",\"name\":\"search.setTcStatisticData\",\"invoke\":\"method.bdboxURL\"},{\"args\":[],\"path\":\"/closeWindow\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"browser\",\"name\":\"search.closeWindow\",\"invoke\":\"method.bdboxURL\"}]}";
                }
                return "";
            } else if ("swan/v8".equals(type)) {
                return "";
            } else {
                // This branch and the ones after it through "swan/card" return "" at every index,
                // exactly as an unknown type does.
                if ("swan/lite".equals(type)) {
                    return "";
                }
                if ("swan/v8_ab".equals(type)) {
                    return "";
                }
                if ("swan/web".equals(type)) {
                    return "";
                }
                if ("userinfo".equals(type)) {
                    return "";
                }
                if ("swan/card".equals(type)) {
                    return "";
                }
                // The base list carries the same default scheme as "all" and shares its entry
                // names.
                if ("base".equals(type)) {
                    if (sliceIndex == 0) {
                        return "{\"totalSlices\":1,\"currentIndex\":0,\"defaults\":{\"scheme\":\"wantalkwanhua\"},\"descriptions\":[{\"name\":\"share.open\"},{\"args\":[{\"name\":\"buttons\",\"value\":\"Array=\"},{\"name\":\"title\",\"value\":\"string=\"},{\"name\":\"message\",\"value\":\"string=\"},{\"name\":\"messageTextColor\",\"value\":\"string=\"},{\"name\":\"imgUrl\",\"value\":\"string=\"},{\"name\":\"cancelXPosition\",\"value\":\"string=\"},{\"name\":\"ubcSource\",\"value\":\"string=\"},{\"name\":\"ubcExt\",\"value\":\"string=\"},{\"name\":\"buttonStress\",\"value\":\"string=\"},{\"name\":\"cb\",\"value\":\"string=\"}],\"path\":\"/showDialog\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"utils\",\"name\":\"commonUI.showDialog\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"commonUI.showModal\"},{\"args\":[{\"name\":\"id\",\"value\":\"string=\"},{\"name\":\"text\",\"value\":\"string\"},{\"name\":\"alignment\",\"value\":\"string=\"}],\"path\":\"/showEffect\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"emoticon\",\"name\":\"emoticon.showEffect\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"info\",\"value\":\"string\"}],\"path\":\"/updateProgress\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"webTranslate\",\"name\":\"webTranslate.updateProgress\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"app.update.ignore\"},{\"args\":[{\"name\":\"state\",\"value\":\"number\"},{\"name\":\"language\",\"value\":\"string=\"},{\"name\":\"info\",\"value\":\"string=\"}],\"path\":\"/showDialog\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"webTranslate\",\"name\":\"webTranslate.showDialog\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"buttons\",\"value\":\"Array=\"},{\"name\":\"title\",\"value\":\"string=\"},{\"name\":\"message\",\"value\":\"string=\"},{\"name\":\"messageColor\",\"value\":\"string=\"},{\"name\":\"imgUrl\",\"value\":\"string=\"},{\"name\":\"closeButtonStyle\",\"value\":\"string=\"},{\"name\":\"ubcSrc\",\"value\":\"string=\"},{\"name\":\"ubcExt\",\"value\":\"string=\"},{\"name\":\"buttonStress\",\"value\":\"string=\"},{\"name\":\"cb\",\"value\":\"string=\"}],\"path\":\"/dialog\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"utils\",\"name\":\"commonUI.dialog\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"commonUI.showActionSheet\"},{\"args\":[{\"name\":\"type\",\"value\":\"string\"},{\"name\":\"ext\",\"value\":\"Object=\"},{\"name\":\"schemeList\",\"value\":\"Array\"}],\"path\":\"/thirdPart/config\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"public\",\"name\":\"auth.init\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"tipconf\",\"value\":\"string\"},{\"name\":\"from\",\"value\":\"string\"}],\"path\":\"/showtrafficfreeview\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"netutils\",\"name\":\"net.showtrafficfreeview\",\"invoke\":\"method.bdboxURL\"},{\"args\":[],\"path\":\"/istrafficfree\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"netutils\",\"name\":\"net.istrafficfree\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"app.update.onExit\"},{\"name\":\"commonUI.openMultiPicker\"},{\"name\":\"app.update.force\"},{\"name\":\"system.getNativeAppStatus\"},{\"name\":\"app.update.patchNow\"},{\"args\":[{\"name\":\"action\",\"value\":\"string\"},{\"name\":\"data\",\"value\":\"string\"}],\"path\":\"/sendbroadcast\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"datachannel\",\"name\":\"event.emit\",\"invoke\":\"method.url\"},{\"args\":[{\"name\":\"action\",\"value\":\"string\"},{\"name\":\"page\",\"value\":\"string=\"},{\"name\":\"jscallback\",\"value\":\"string=\"}],\"path\":\"/unregister\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"datachannel\",\"name\":\"event.off\",\"invoke\":\"method.url\"},{\"args\":[{\"name\":\"type\",\"value\":\"string\"},{\"name\":\"message\",\"value\":\"string\"},{\"name\":\"clickCallback\",\"value\":\"function=\"},{\"name\":\"time\",\"value\":\"string=\"},{\"name\":\"image\",\"value\":\"string=\"},{\"name\":\"buttonText\",\"value\":\"string=\"},{\"name\":\"style\",\"value\":\"string=\"},{\"name\":\"title\",\"value\":\"string=\"},{\"name\":\"icon\",\"value\":\"string=\"},{\"name\":\"bottomShowAnimationType\",\"value\":\"string=\"},{\"name\":\"bottomIconStyle\",\"value\":\"string=\"},{\"name\":\"modal\",\"value\":\"string=\"},{\"name\":\"autoDismiss\",\"value\":\"string=\"},{\"name\":\"loading\",\"value\":\"string=\"},{\"name\":\"offsetX\",\"value\":\"string=\"},{\"name\":\"offsetY\",\"value\":\"string=\"},{\"name\":\"closeButton\",\"value\":\"string=\"},{\"name\":\"tapDismiss\",\"value\":\"string=\"},{\"name\":\"overFloatWindow\",\"value\":\"string=\"}],\"path\":\"/showToast\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"utils\",\"name\":\"commonUI.showToast\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"info\",\"value\":\"string\"}],\"path\":\"/translateComplete\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"webTranslate\",\"name\":\"webTranslate.translateComplete\",\"invoke\":\"method.bdboxURL\"},{\"args\":[],\"path\":\"/isBeta\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"app\",\"name\":\"app.isBeta\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"commonUI.showDatePicker\"},{\"args\":[{\"name\":\"action\",\"value\":\"string\"},{\"name\":\"page\",\"value\":\"string=\"},{\"name\":\"allowDuplicate\",\"value\":\"string=\"},{\"name\":\"jscallback\",\"value\":\"string\"}],\"path\":\"/register\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"datachannel\",\"name\":\"event.on\",\"invoke\":\"method.url\"},{\"args\":[{\"name\":\"cameraPosition\",\"value\":\"string=\"},{\"name\":\"isShowing\",\"value\":\"number=\"},{\"name\":\"imageSearchType\",\"value\":\"string=\"},{\"name\":\"query\",\"value\":\"string=\"},{\"name\":\"queryType\",\"value\":\"string=\"}],\"path\":\"/imagesearchtip\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"browser\",\"name\":\"search.showImageSearchTip\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"app.update.getSecretData\"},{\"name\":\"app.update.later\"},{\"args\":[{\"name\":\"url\",\"value\":\"string\"},{\"name\":\"callback\",\"value\":\"string=\"}],\"path\":\"/setTcStatisticData\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"browser\",\"name\":\"search.setTcStatisticData\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"ubc.duration.report\"},{\"name\":\"app.update.now\"},{\"name\":\"ubc.report\"},{\"name\":\"system.getPermission\"},{\"args\":[{\"name\":\"shareData\",\"value\":\"Object\"},{\"name\":\"shareCallback\",\"value\":\"string=\"}],\"path\":\"/doShare\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"share\",\"name\":\"share.doShare\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"app.update.patchOnExit\"},{\"args\":[{\"name\":\"schemes\",\"value\":\"Object\"},{\"name\":\"meta\",\"value\":\"Object=\"}],\"path\":\"/priorityDispatcher\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"dispatcher\",\"name\":\"scheme.priorityDispatcher\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"bind_status\",\"value\":\"string\"}],\"path\":\"/settrafficfreeinfo\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"netutils\",\"name\":\"net.setTrafficFreeInfo\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"key\",\"value\":\"string\"},{\"name\":\"options\",\"value\":\"Object=\"}],\"path\":\"/duration/disappear\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"ubc\",\"name\":\"ubc.duration.disappear\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"commonUI.updateMultiPicker\"},{\"args\":[],\"path\":\"/closeWindow\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"browser\",\"name\":\"search.closeWindow\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"key\",\"value\":\"string\"},{\"name\":\"options\",\"value\":\"Object=\"}],\"path\":\"/duration/appear\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"ubc\",\"name\":\"ubc.duration.appear\",\"invoke\":\"method.bdboxURL\"}]}";
                    }
                    return "";
                }
                // Unlike the "" returned elsewhere, this type yields a well-formed descriptor with
                // the default scheme and an empty descriptions array, so callers that parse the
                // result as JSON succeed.
                if ("empty".equals(type)) {
                    if (sliceIndex == 0) {
                        return "{\"totalSlices\":1,\"currentIndex\":0,\"defaults\":{\"scheme\":\"wantalkwanhua\"},\"descriptions\":[]}";
                    }
                    return "";
                } else if ("swan/webview_ab".equals(type)) {
                    return "";
                } else {
                    // Any type not matched above, null included, ends here.
                    return "";
                }
            }
        }
    }

    // Allows file URLs and URLs whose host equals or is a subdomain of an allowed host
    public static boolean isUrlAllowed(String str) {
        InterceptResult invokeL;
        String host;
        Interceptable interceptable = $ic;
        // An intercepted call returns the interceptor's boolean, so the allowlist below is not
        // consulted.
        if (interceptable != null && (invokeL = interceptable.invokeL(65539, null, str)) != null) {
            return invokeL.booleanValue;
        }
        // With host checking off every input passes, null and empty strings included.
        if (!MenuDialogAdapter.hostCheckEnabled) {
            return true;
        }
        // Null or empty input skips the check entirely and is allowed by the return at the end of
        // the method.
        if (!TextUtils.isEmpty(str)) {
            if (str.startsWith("file://")) {
                return true;
            }
            // Uri.parse does not validate the string; getHost gives null for text with no
            // authority part, such as a relative path or a mailto address.
            host = Uri.parse(str).getHost();
            // A URL without a host matches nothing and falls to the false below.
            if (!TextUtils.isEmpty(host)) {
                // The loop walks a fresh ArrayList built from the allowed hosts, so it is
                // unaffected by changes to that collection made while it runs; getAllowedHosts
                // must not return null, since the ArrayList constructor throws on null.
                ArrayList arrayList = new ArrayList(MenuDialogAdapter.getAllowedHosts());
                for (int i = 0; i < arrayList.size(); i++) {
                    String allowedHost = (String) arrayList.get(i);
                    // The leading dot limits suffix matches to whole labels: with allowed host
                    // example.com, both example.com and m.example.com pass, but notexample.com
                    // fails because it does not end with .example.com.
                    if (TextUtils.equals(allowedHost, host) || host.endsWith("." + allowedHost)) {
                        return true;
                    }
                }
            }
            // Reached for a non-file URL whose host is missing or matches no allowed host.
            return false;
        }
        // Only empty or null input reaches this return while host checking is on.
        return true;
    }
}
