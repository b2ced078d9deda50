/*
 * Answers three questions from the web side: which scheme-description patch applies, which
 * scheme-description JSON belongs to a named set and slice, and whether a page URL may call the JS
 * API. getPatchData keeps its state in DescPatchConfig's static fields. The first call that finds
 * no patch data in memory loads it from a JSON file in the app's files directory, and later calls
 * reuse what was stored. It hands that data out only when DescPatchConfig.isVersionMatched accepts
 * the version range. getDescription is a fixed lookup from set name and slice index to a literal
 * JSON string, and isHostAllowed checks a URL's host against JsnativeDomainWlist's switch and
 * domain list; the three static methods share no state with each other and need no call order.
 */
package welvirex;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.unitedscheme.SchemeConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fileutil.FileUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 决定下发哪些schemeDesc(web侧使用)
 */

public class DispatchController {

    public static HashMap cache = new HashMap();
    public static String cachedText;

    /**
     * 读取patch数据，版本范围匹配时返回
     * @return patch数组的字符串，不匹配时为空串
     */
    public static String getPatchData() {
        // The in-memory range is read first so that, when patch data is already loaded, the file
        // step is skipped and these values go straight to the version check.
        String startVersion = DescPatchConfig.startVersion;
        String endVersion = DescPatchConfig.endVersion;
        // TextUtils.isEmpty is true for both null and a zero-length string, so either state
        // triggers a file read. If the file holds no "patch" array, patchData stays empty and
        // every later call reads and parses the file again.
        if (TextUtils.isEmpty(DescPatchConfig.patchData)) {
            // 内存中没有时从本地文件读取
            File file = new File(SchemeConfig.getAppContext().getFilesDir(), "desc_patch_data");
            // Reading and parsing both sit in this one try and both happen before any field is
            // assigned, so a failure leaves patchData and the two DescPatchConfig version fields
            // as they were. The local startVersion and endVersion then keep the in-memory values
            // read above.
            try {
                // The file is expected to hold one JSON object, e.g.
                // {"patch":[...],"startVersion":"a","endVersion":"b"}; content that is not a JSON
                // object makes the constructor throw and lands in the catch below.
                JSONObject data = new JSONObject(FileUtils.readFile(file));
                // optJSONArray gives null rather than throwing when "patch" is missing or is not
                // an array, which is the case the null check guards.
                JSONArray patchArr = data.optJSONArray("patch");
                if (patchArr != null) {
                    // The array is kept as its serialized string, which is also the exact value
                    // this method returns on a version match.
                    DescPatchConfig.patchData = patchArr.toString();
                }
                // optString yields an empty string for a missing key, so a file without a range
                // still overwrites the stored range with empty strings. This happens whether or
                // not a "patch" array was found.
                startVersion = data.optString("startVersion");
                endVersion = data.optString("endVersion");
                // Storing the range in DescPatchConfig lets later calls reuse it, because once
                // patchData is set those calls skip the file and read the range from memory.
                DescPatchConfig.startVersion = startVersion;
                DescPatchConfig.endVersion = endVersion;
            } catch (Exception e) {
                // The error is only printed. The method carries on to the version check with the
                // values it already had.
                e.printStackTrace();
            }
        }
        // The range decides the answer even after a successful load: patch data is returned only
        // when isVersionMatched accepts startVersion and endVersion. The returned value is
        // DescPatchConfig.patchData as it stands at this point and is not checked again here.
        if (DescPatchConfig.isVersionMatched(startVersion, endVersion)) {
            return DescPatchConfig.patchData;
        }
        // On a mismatch the data stays in DescPatchConfig, so a later call returns it without
        // touching the file if isVersionMatched then accepts the same range.
        return "";
    }

    /**
     *
     * @param set name集合
     * @param slicing 分片序号
     * @return 对应的schemeDesc JSON，没有时为空串
     */

    public static String getDescription(String set, int slicing) {
        // "all" is handled before the main chain. Calling equals on the literal means a null set
        // fails every comparison and ends at the final empty return instead of throwing.
        if ("all".equals(set)) {
            // Every non-empty payload here declares totalSlices 1 and currentIndex 0, so slice 0
            // is the only index that yields JSON. Any other value, negative ones included, gets an
            // empty string.
            if (slicing == 0) {
                // Each payload has the same shape: totalSlices, currentIndex, a defaults object
                // holding the scheme, and a descriptions array. An entry in descriptions is either
                // just a name, or a name with args (each a name and a value string), path,
                // authority, method and invoke.
                return "{\"totalSlices\":1,\"currentIndex\":0,\"defaults\":{\"scheme\":\"wantalkwanhua\"},\"descriptions\":[{\"name\":\"share.open\"},{\"args\":[{\"name\":\"buttons\",\"value\":\"Array=\"},{\"name\":\"title\",\"value\":\"string=\"},{\"name\":\"message\",\"value\":\"string=\"},{\"name\":\"messageTextColor\",\"value\":\"string=\"},{\"name\":\"imgUrl\",\"value\":\"string=\"},{\"name\":\"cancelXPosition\",\"value\":\"string=\"},{\"name\":\"ubcSource\",\"value\":\"string=\"},{\"name\":\"ubcExt\",\"value\":\"string=\"},{\"name\":\"buttonStress\",\"value\":\"string=\"},{\"name\":\"cb\",\"value\":\"string=\"}],\"path\":\"/showDialog\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"utils\",\"name\":\"commonUI.showDialog\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"commonUI.showModal\"},{\"args\":[{\"name\":\"id\",\"value\":\"string=\"},{\"name\":\"text\",\"value\":\"string\"},{\"name\":\"alignment\",\"value\":\"string=\"}],\"path\":\"/showEffect\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"emoticon\",\"name\":\"emoticon.showEffect\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"info\",\"value\":\"string\"}],\"path\":\"/updateProgress\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"webTranslate\",\"name\":\"webTranslate.updateProgress\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"info\",\"value\":\"string\"}],\"path\":\"/updateProgress\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"webTranslate\",\"name\":\"webTranslate.updateProgress\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"app.update.ignore\"},{\"args\":[{\"name\":\"state\",\"value\":\"number\"},{\"name\":\"language\",\"value\":\"string=\"},{\"name\":\"info\",\"value\":\"string=\"}],\"path\":\"/showDialog\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"webTranslate\",\"name\":\"webTranslate.showDialog\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"state\",\"value\":\"number\"},{\"name\":\"language\",\"value\":\"string=\"},{\"name\":\"info\",\"value\":\"string=\"}],\"path\":\"/showDialog\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"webTranslate\",\"name\":\"webTranslate.showDialog\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"buttons\",\"value\":\"Array=\"},{\"name\":\"title\",\"value\":\"string=\"},{\"name\":\"message\",\"value\":\"string=\"},{\"name\":\"messageColor\",\"value\":\"string=\"},{\"name\":\"imgUrl\",\"value\":\"string=\"},{\"name\":\"closeButtonStyle\",\"value\":\"string=\"},{\"name\":\"ubcSrc\",\"value\":\"string=\"},{\"name\":\"ubcExt\",\"value\":\"string=\"},{\"name\":\"buttonStress\",\"value\":\"string=\"},{\"name\":\"cb\",\"value\":\"string=\"}],\"path\":\"/dialog\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"utils\",\"name\":\"commonUI.dialog\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"commonUI.showActionSheet\"},{\"args\":[{\"name\":\"type\",\"value\":\"string\"},{\"name\":\"ext\",\"value\":\"Object=\"},{\"name\":\"schemeList\",\"value\":\"Array\"}],\"path\":\"/thirdPart/config\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"public\",\"name\":\"auth.init\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"tipconf\",\"value\":\"string\"},{\"name\":\"from\",\"value\":\"string\"}],\"path\":\"/showtrafficfreeview\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"netutils\",\"name\":\"net.showtrafficfreeview\",\"invoke\":\"method.bdboxURL\"},{\"args\":[],\"path\":\"/istrafficfree\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"netutils\",\"name\":\"net.istrafficfree\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"app.update.onExit\"},{\"name\":\"commonUI.openMultiPicker\"},{\"name\":\"app.update.force\"},{\"name\":\"system.getNativeAppStatus\"},{\"name\":\"app.update.patchNow\"},{\"args\":[{\"name\":\"action\",\"value\":\"string\"},{\"name\":\"data\",\"value\":\"string\"}],\"path\":\"/sendbroadcast\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"datachannel\",\"name\":\"event.emit\",\"invoke\":\"method.url\"},{\"args\":[{\"name\":\"action\",\"value\":\"string\"},{\"name\":\"page\",\"value\":\"string=\"},{\"name\":\"jscallback\",\"value\":\"string=\"}],\"path\":\"/unregister\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"datachannel\",\"name\":\"event.off\",\"invoke\":\"method.url\"},{\"args\":[{\"name\":\"type\",\"value\":\"string\"},{\"name\":\"message\",\"value\":\"string\"},{\"name\":\"clickCallback\",\"value\":\"function=\"},{\"name\":\"time\",\"value\":\"string=\"},{\"name\":\"image\",\"value\":\"string=\"},{\"name\":\"buttonText\",\"value\":\"string=\"},{\"name\":\"style\",\"value\":\"string=\"},{\"name\":\"title\",\"value\":\"string=\"},{\"name\":\"icon\",\"value\":\"string=\"},{\"name\":\"bottomShowAnimationType\",\"value\":\"string=\"},{\"name\":\"bottomIconStyle\",\"value\":\"string=\"},{\"name\":\"modal\",\"value\":\"string=\"},{\"name\":\"autoDismiss\",\"value\":\"string=\"},{\"name\":\"loading\",\"value\":\"string=\"},{\"name\":\"offsetX\",\"value\":\"string=\"},{\"name\":\"offsetY\",\"value\":\"string=\"},{\"name\":\"closeButton\",\"value\":\"string=\"},{\"name\":\"tapDismiss\",\"value\":\"string=\"},{\"name\":\"overFloatWindow\",\"value\":\"string=\"}],\"path\":\"/showToast\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"utils\",\"name\":\"commonUI.showToast\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"info\",\"value\":\"string\"}],\"path\":\"/translateComplete\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"webTranslate\",\"name\":\"webTranslate.translateComplete\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"info\",\"value\":\"string\"}],\"path\":\"/translateComplete\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"webTranslate\",\"name\":\"webTranslate.translateComplete\",\"invoke\":\"method.bdboxURL\"},{\"args\":[],\"path\":\"/isBeta\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"app\",\"name\":\"app.isBeta\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"commonUI.showDatePicker\"},{\"args\":[{\"name\":\"action\",\"value\":\"string\"},{\"name\":\"page\",\"value\":\"string=\"},{\"name\":\"allowDuplicate\",\"value\":\"string=\"},{\"name\":\"jscallback\",\"value\":\"string\"}],\"path\":\"/register\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"datachannel\",\"name\":\"event.on\",\"invoke\":\"method.url\"},{\"args\":[{\"name\":\"cameraPosition\",\"value\":\"string=\"},{\"name\":\"isShowing\",\"value\":\"number=\"},{\"name\":\"imageSearchType\",\"value\":\"string=\"},{\"name\":\"query\",\"value\":\"string=\"},{\"name\":\"queryType\",\"value\":\"string=\"}],\"path\":\"/imagesearchtip\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"browser\",\"name\":\"search.showImageSearchTip\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"cameraPosition\",\"value\":\"string=\"},{\"name\":\"isShowing\",\"value\":\"number=\"},{\"name\":\"imageSearchType\",\"value\":\"string=\"},{\"name\":\"query\",\"value\":\"string=\"},{\"name\":\"queryType\",\"value\":\"string=\"}],\"path\":\"/imagesearchtip\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"browser\",\"name\":\"search.showImageSearchTip\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"app.update.getSecretData\"},{\"name\":\"app.update.later\"},{\"args\":[{\"name\":\"url\",\"value\":\"string\"},{\"name\":\"callback\",\"value\":\"string=\"}],\"path\":\"/setTcStatisticData\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"browser\",\"name\":\"search.setTcStatisticData\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"url\",\"value\":\"string\"},{\"name\":\"callback\",\"value\":\"string=\"}],\"path\":\"/setTcStatisticData\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"browser\",\"name\":\"search.setTcStatisticData\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"ubc.duration.report\"},{\"name\":\"app.update.now\"},{\"name\":\"ubc.report\"},{\"name\":\"system.getPermission\"},{\"args\":[{\"name\":\"shareData\",\"value\":\"Object\"},{\"name\":\"shareCallback\",\"value\":\"string=\"}],\"path\":\"/doShare\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"share\",\"name\":\"share.doShare\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"app.update.patchOnExit\"},{\"args\":[{\"name\":\"schemes\",\"value\":\"Object\"},{\"name\":\"meta\",\"value\":\"Object=\"}],\"path\":\"/priorityDispatcher\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"dispatcher\",\"name\":\"scheme.priorityDispatcher\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"bind_status\",\"value\":\"string\"}],\"path\":\"/settrafficfreeinfo\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"netutils\",\"name\":\"net.setTrafficFreeInfo\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"key\",\"value\":\"string\"},{\"name\":\"options\",\"value\":\"Object=\"}],\"path\":\"/duration/disappear\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"ubc\",\"name\":\"ubc.duration.disappear\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"commonUI.updateMultiPicker\"},{\"args\":[],\"path\":\"/closeWindow\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"browser\",\"name\":\"search.closeWindow\",\"invoke\":\"method.bdboxURL\"},{\"args\":[],\"path\":\"/closeWindow\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"browser\",\"name\":\"search.closeWindow\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"key\",\"value\":\"string\"},{\"name\":\"options\",\"value\":\"Object=\"}],\"path\":\"/duration/appear\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"ubc\",\"name\":\"ubc.duration.appear\",\"invoke\":\"method.bdboxURL\"}]}";
            } else {
                // e.g. getDescription("all", 1) lands here and returns an empty string.
                return "";
            }
        }

        // The swan sets and userinfo are named in this chain only to return an empty string, the
        // same result an unknown name gets at the end of the method.
        if ("swan/webview".equals(set)) {
            // For "swan/webview" the slicing argument is never looked at; every index returns an
            // empty string.
            return "";
        } else if ("search".equals(set)) {
            // The "search" payload lists six descriptions, each of which also appears in the "all"
            // payload.
            if (slicing == 0) {
                // String literals are immutable constants, so each call returns the same text and
                // no caller can alter the table for later calls.
                return "{\"totalSlices\":1,\"currentIndex\":0,\"defaults\":{\"scheme\":\"wantalkwanhua\"},\"descriptions\":[{\"args\":[{\"name\":\"info\",\"value\":\"string\"}],\"path\":\"/updateProgress\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"webTranslate\",\"name\":\"webTranslate.updateProgress\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"state\",\"value\":\"number\"},{\"name\":\"language\",\"value\":\"string=\"},{\"name\":\"info\",\"value\":\"string=\"}],\"path\":\"/showDialog\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"webTranslate\",\"name\":\"webTranslate.showDialog\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"info\",\"value\":\"string\"}],\"path\":\"/translateComplete\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"webTranslate\",\"name\":\"webTranslate.translateComplete\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"cameraPosition\",\"value\":\"string=\"},{\"name\":\"isShowing\",\"value\":\"number=\"},{\"name\":\"imageSearchType\",\"value\":\"string=\"},{\"name\":\"query\",\"value\":\"string=\"},{\"name\":\"queryType\",\"value\":\"string=\"}],\"path\":\"/imagesearchtip\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"browser\",\"name\":\"search.showImageSearchTip\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"url\",\"value\":\"string\"},{\"name\":\"callback\",\"value\":\"string=\"}],\"path\":\"/setTcStatisticData\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"browser\",\"name\":\"search.setTcStatisticData\",\"invoke\":\"method.bdboxURL\"},{\"args\":[],\"path\":\"/closeWindow\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"browser\",\"name\":\"search.closeWindow\",\"invoke\":\"method.bdboxURL\"}]}";
            } else {
                return "";
            }
        } else if ("swan/v8".equals(set)) {
            // As with the other swan sets, slicing is ignored here and no index produces JSON.
            return "";
        } else if ("swan/lite".equals(set)) {
            return "";
        } else if ("swan/v8_ab".equals(set)) {
            return "";
        } else if ("swan/web".equals(set)) {
            return "";
        } else if ("userinfo".equals(set)) {
            return "";
        } else if ("swan/card".equals(set)) {
            return "";
        } else if ("base".equals(set)) {
            // Like "all" and "search", "base" yields JSON only for slice 0.
            if (slicing == 0) {
                return "{\"totalSlices\":1,\"currentIndex\":0,\"defaults\":{\"scheme\":\"wantalkwanhua\"},\"descriptions\":[{\"name\":\"share.open\"},{\"args\":[{\"name\":\"buttons\",\"value\":\"Array=\"},{\"name\":\"title\",\"value\":\"string=\"},{\"name\":\"message\",\"value\":\"string=\"},{\"name\":\"messageTextColor\",\"value\":\"string=\"},{\"name\":\"imgUrl\",\"value\":\"string=\"},{\"name\":\"cancelXPosition\",\"value\":\"string=\"},{\"name\":\"ubcSource\",\"value\":\"string=\"},{\"name\":\"ubcExt\",\"value\":\"string=\"},{\"name\":\"buttonStress\",\"value\":\"string=\"},{\"name\":\"cb\",\"value\":\"string=\"}],\"path\":\"/showDialog\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"utils\",\"name\":\"commonUI.showDialog\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"commonUI.showModal\"},{\"args\":[{\"name\":\"id\",\"value\":\"string=\"},{\"name\":\"text\",\"value\":\"string\"},{\"name\":\"alignment\",\"value\":\"string=\"}],\"path\":\"/showEffect\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"emoticon\",\"name\":\"emoticon.showEffect\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"info\",\"value\":\"string\"}],\"path\":\"/updateProgress\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"webTranslate\",\"name\":\"webTranslate.updateProgress\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"app.update.ignore\"},{\"args\":[{\"name\":\"state\",\"value\":\"number\"},{\"name\":\"language\",\"value\":\"string=\"},{\"name\":\"info\",\"value\":\"string=\"}],\"path\":\"/showDialog\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"webTranslate\",\"name\":\"webTranslate.showDialog\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"buttons\",\"value\":\"Array=\"},{\"name\":\"title\",\"value\":\"string=\"},{\"name\":\"message\",\"value\":\"string=\"},{\"name\":\"messageColor\",\"value\":\"string=\"},{\"name\":\"imgUrl\",\"value\":\"string=\"},{\"name\":\"closeButtonStyle\",\"value\":\"string=\"},{\"name\":\"ubcSrc\",\"value\":\"string=\"},{\"name\":\"ubcExt\",\"value\":\"string=\"},{\"name\":\"buttonStress\",\"value\":\"string=\"},{\"name\":\"cb\",\"value\":\"string=\"}],\"path\":\"/dialog\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"utils\",\"name\":\"commonUI.dialog\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"commonUI.showActionSheet\"},{\"args\":[{\"name\":\"type\",\"value\":\"string\"},{\"name\":\"ext\",\"value\":\"Object=\"},{\"name\":\"schemeList\",\"value\":\"Array\"}],\"path\":\"/thirdPart/config\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"public\",\"name\":\"auth.init\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"tipconf\",\"value\":\"string\"},{\"name\":\"from\",\"value\":\"string\"}],\"path\":\"/showtrafficfreeview\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"netutils\",\"name\":\"net.showtrafficfreeview\",\"invoke\":\"method.bdboxURL\"},{\"args\":[],\"path\":\"/istrafficfree\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"netutils\",\"name\":\"net.istrafficfree\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"app.update.onExit\"},{\"name\":\"commonUI.openMultiPicker\"},{\"name\":\"app.update.force\"},{\"name\":\"system.getNativeAppStatus\"},{\"name\":\"app.update.patchNow\"},{\"args\":[{\"name\":\"action\",\"value\":\"string\"},{\"name\":\"data\",\"value\":\"string\"}],\"path\":\"/sendbroadcast\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"datachannel\",\"name\":\"event.emit\",\"invoke\":\"method.url\"},{\"args\":[{\"name\":\"action\",\"value\":\"string\"},{\"name\":\"page\",\"value\":\"string=\"},{\"name\":\"jscallback\",\"value\":\"string=\"}],\"path\":\"/unregister\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"datachannel\",\"name\":\"event.off\",\"invoke\":\"method.url\"},{\"args\":[{\"name\":\"type\",\"value\":\"string\"},{\"name\":\"message\",\"value\":\"string\"},{\"name\":\"clickCallback\",\"value\":\"function=\"},{\"name\":\"time\",\"value\":\"string=\"},{\"name\":\"image\",\"value\":\"string=\"},{\"name\":\"buttonText\",\"value\":\"string=\"},{\"name\":\"style\",\"value\":\"string=\"},{\"name\":\"title\",\"value\":\"string=\"},{\"name\":\"icon\",\"value\":\"string=\"},{\"name\":\"bottomShowAnimationType\",\"value\":\"string=\"},{\"name\":\"bottomIconStyle\",\"value\":\"string=\"},{\"name\":\"modal\",\"value\":\"string=\"},{\"name\":\"autoDismiss\",\"value\":\"string=\"},{\"name\":\"loading\",\"value\":\"string=\"},{\"name\":\"offsetX\",\"value\":\"string=\"},{\"name\":\"offsetY\",\"value\":\"string=\"},{\"name\":\"closeButton\",\"value\":\"string=\"},{\"name\":\"tapDismiss\",\"value\":\"string=\"},{\"name\":\"overFloatWindow\",\"value\":\"string=\"}],\"path\":\"/showToast\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"utils\",\"name\":\"commonUI.showToast\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"info\",\"value\":\"string\"}],\"path\":\"/translateComplete\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"webTranslate\",\"name\":\"webTranslate.translateComplete\",\"invoke\":\"method.bdboxURL\"},{\"args\":[],\"path\":\"/isBeta\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"app\",\"name\":\"app.isBeta\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"commonUI.showDatePicker\"},{\"args\":[{\"name\":\"action\",\"value\":\"string\"},{\"name\":\"page\",\"value\":\"string=\"},{\"name\":\"allowDuplicate\",\"value\":\"string=\"},{\"name\":\"jscallback\",\"value\":\"string\"}],\"path\":\"/register\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"datachannel\",\"name\":\"event.on\",\"invoke\":\"method.url\"},{\"args\":[{\"name\":\"cameraPosition\",\"value\":\"string=\"},{\"name\":\"isShowing\",\"value\":\"number=\"},{\"name\":\"imageSearchType\",\"value\":\"string=\"},{\"name\":\"query\",\"value\":\"string=\"},{\"name\":\"queryType\",\"value\":\"string=\"}],\"path\":\"/imagesearchtip\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"browser\",\"name\":\"search.showImageSearchTip\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"app.update.getSecretData\"},{\"name\":\"app.update.later\"},{\"args\":[{\"name\":\"url\",\"value\":\"string\"},{\"name\":\"callback\",\"value\":\"string=\"}],\"path\":\"/setTcStatisticData\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"browser\",\"name\":\"search.setTcStatisticData\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"ubc.duration.report\"},{\"name\":\"app.update.now\"},{\"name\":\"ubc.report\"},{\"name\":\"system.getPermission\"},{\"args\":[{\"name\":\"shareData\",\"value\":\"Object\"},{\"name\":\"shareCallback\",\"value\":\"string=\"}],\"path\":\"/doShare\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"share\",\"name\":\"share.doShare\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"app.update.patchOnExit\"},{\"args\":[{\"name\":\"schemes\",\"value\":\"Object\"},{\"name\":\"meta\",\"value\":\"Object=\"}],\"path\":\"/priorityDispatcher\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"dispatcher\",\"name\":\"scheme.priorityDispatcher\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"bind_status\",\"value\":\"string\"}],\"path\":\"/settrafficfreeinfo\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"netutils\",\"name\":\"net.setTrafficFreeInfo\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"key\",\"value\":\"string\"},{\"name\":\"options\",\"value\":\"Object=\"}],\"path\":\"/duration/disappear\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"ubc\",\"name\":\"ubc.duration.disappear\",\"invoke\":\"method.bdboxURL\"},{\"name\":\"commonUI.updateMultiPicker\"},{\"args\":[],\"path\":\"/closeWindow\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"browser\",\"name\":\"search.closeWindow\",\"invoke\":\"method.bdboxURL\"},{\"args\":[{\"name\":\"key\",\"value\":\"string\"},{\"name\":\"options\",\"value\":\"Object=\"}],\"path\":\"/duration/appear\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"ubc\",\"name\":\"ubc.duration.appear\",\"invoke\":\"method.bdboxURL\"}]}";
            } else {
                return "";
            }
        } else if ("empty".equals(set)) {
            // "empty" differs from the sets that return an empty string: slice 0 yields a complete
            // payload with the usual header and a descriptions array of zero entries, so a caller
            // receives parseable JSON rather than an empty string.
            if (slicing == 0) {
                return "{\"totalSlices\":1,\"currentIndex\":0,\"defaults\":{\"scheme\":\"wantalkwanhua\"},\"descriptions\":[]}";
            } else {
                // e.g. getDescription("empty", 2) returns an empty string, not the empty payload.
                return "";
            }
        } else if ("swan/webview_ab".equals(set)) {
            return "";
        }
        // Reached by any name not tested above, including null and names that differ only in
        // letter case, since equals is case-sensitive; e.g. "Search" returns an empty string.
        return "";
    }

    /**
     * js API域名控制
     *
     * @return 是否允许调用
     */
    public static boolean isHostAllowed(String url) {
        // When the whitelist switch is off, every URL is accepted and the domain list is not
        // consulted at all.
        if (!JsnativeDomainWlist.enabled) {
            return true;
        }

        if (TextUtils.isEmpty(url)) {
            return true;
        } else if (url.startsWith("file://")) {
            return true;
        } else {
            // Uri.parse does not validate its input. A URL with no authority part, such as one
            // with a scheme but no //host, gives a null host from getHost.
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (TextUtils.isEmpty(host)) {
                return false;
            }
            boolean isInList = false;
            // new ArrayList copies the list before the loop, so the loop walks that copy by index.
            List<String> whiteList = JsnativeDomainWlist.getDomainList();
            ArrayList<String> whiteListArrayList = new ArrayList<String>(whiteList);
            // The loop stops at the first matching domain, so list order and duplicate entries do
            // not change the result.
            for (int i = 0; i < whiteListArrayList.size(); i++) {
                // A host matches when it equals the domain or ends with a dot followed by the
                // domain. With domain "example.com", the hosts "example.com" and "m.example.com"
                // match, while "badexample.com" does not, because the required dot keeps out names
                // that only share a trailing suffix.
                String domain = whiteListArrayList.get(i);
                // 域名本身或其子域名均视为在白名单中
                if (TextUtils.equals(domain, host) || host.endsWith("." + domain)) {
                    isInList = true;
                    break;
                }
            }
            // isInList is set only inside the loop, so with an empty list it stays false and every
            // URL that reaches host matching is refused.
            if (isInList) {
                return true;
            }
        }
        // Reached only when the host matched no listed domain; the no-host case has already
        // returned false above.
        return false;
    }
}
