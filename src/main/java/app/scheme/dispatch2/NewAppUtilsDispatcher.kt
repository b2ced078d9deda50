/*
 * Routes web-page scheme calls for the "utils" dispatcher to one private handler per action path.
 * Each handler reads a JSON "params" string from the entity, performs a side effect or looks up a
 * value, and writes a status into the entity's result, usually by way of the callback handler.
 * Loading, reload, host-tag and image-chunk actions all go through the optional browser container,
 * so setBrowserContainer must be called first or those actions do nothing while still replying
 * status 0. Image download is asynchronous: collectChunks asks the page for each chunk by
 * JavaScript, and appendChunk gathers the replies into one StringBuilder that is shared across a
 * single call.
 */
package app.scheme.dispatch2

import android.app.Activity
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.text.TextUtils
import appcontext.AppContextHolder
import app.media2.SoundPlayer
import xb0.SessionHolder
import app.storage.SharedPreferencesHelper
import ui.ServiceLocator
import app.view2.BrowserContainer
import chat.feedback.ShowMessageFeedbackEvent
import com.baidu.searchbox.bdeventbus.BdEventBus
import com.baidu.searchbox.config.AppConfig
import com.baidu.searchbox.discovery.picture.utils.PictureUtils
import com.baidu.searchbox.picture.PictureBrowserManager
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class NewAppUtilsDispatcher : UnitedSchemeBaseDispatcher() {
    /**
     * Set only through setBrowserContainer and null until then; every use goes through a safe
     * call, so dependent actions become no-ops instead of throwing.
     */
    private var browserContainer: BrowserContainer? = null

    companion object {}

    override fun getDispatcherName(): String = "utils"
    override fun getSubDispatcher(name:String): Class<*>? = null

    /**
     * Null arguments, or an entity rejected by EvriLixErrors.isValidAction, return false before
     * any dispatch. Paths not listed in the when fall through to reportUnknownAction, whose return
     * value becomes the result.
     */
    override fun invoke(context: Context?, uniSchemeEntity: UnitedSchemeEntity?, callbackHandler: CallbackHandler?): Boolean {
        if (context == null || uniSchemeEntity == null || callbackHandler == null) return false
        if (!EvriLixErrors.isValidAction(uniSchemeEntity)) return false

        // The entity's path is the action name that picks the handler below.
        val realAction = uniSchemeEntity.getPath(false)

        when(realAction){
            "newShowLoading" -> return handleShowLoading(context, uniSchemeEntity, callbackHandler)
            "getHostTag" -> return handleGetHostTag(context, uniSchemeEntity, callbackHandler)
            "getNetworkType" -> return handleGetNetworkType(context, uniSchemeEntity, callbackHandler)
            "newHideLoading" -> return handleHideLoading(context, uniSchemeEntity, callbackHandler)
            "reportYalog" -> return handleReportYalog(context, uniSchemeEntity, callbackHandler)
            "getSessionId" -> return handleGetSessionId(context, uniSchemeEntity, callbackHandler)
            "showReload" -> return handleShowReload(context, uniSchemeEntity, callbackHandler)
            "downloadPicture" -> return handleDownloadPicture(context, uniSchemeEntity, callbackHandler)
            "showFeedback" -> return handleShowFeedback(context, uniSchemeEntity, callbackHandler)
            "previewImage" -> return handlePreviewImage(context, uniSchemeEntity, callbackHandler)
            "getCommonParams" -> return handleGetCommonParams(context, uniSchemeEntity, callbackHandler)
            "sendSound" -> return handleSendSound(context, uniSchemeEntity, callbackHandler)
            "webStorage" -> return handleWebStorage(context, uniSchemeEntity, callbackHandler)
        }

        return EvriLixErrors.reportUnknownAction(uniSchemeEntity)
    }

    private fun handleShowLoading(context:Context,uniSchemeEntity:UnitedSchemeEntity,callbackHandler: CallbackHandler) : Boolean{
        app.link.bridge.LoggerLocator.getLogger().d("NewAppUtilsSchemeDispatcher",  "调用端能力：显示Loading, 状态容器实例："+(this.browserContainer?.tabManager))
        this.browserContainer?.tabManager?.showLoading()
        // The callback gets status 0 whether or not a container and tab manager were present.
        uniSchemeEntity.result = UnitedSchemeUtility.callCallback(callbackHandler,uniSchemeEntity,UnitedSchemeUtility.wrapCallbackParams(0))
        return true
    }

    private fun handleHideLoading(context:Context,uniSchemeEntity:UnitedSchemeEntity,callbackHandler: CallbackHandler) : Boolean{
        // Hiding the loader also calls reportClose on the container's bridge, before the tab
        // manager is touched.
        this.browserContainer?.bridge?.reportClose()
        app.link.bridge.LoggerLocator.getLogger().d("NewAppUtilsSchemeDispatcher",  "调用端能力：隐藏Loading, 状态容器实例："+(this.browserContainer?.tabManager))
        this.browserContainer?.tabManager?.hideLoading()
        uniSchemeEntity.result = UnitedSchemeUtility.callCallback(callbackHandler,uniSchemeEntity,UnitedSchemeUtility.wrapCallbackParams(0))
        return true
    }

    private fun handleShowReload(context: Context,uniSchemeEntity: UnitedSchemeEntity,callbackHandler: CallbackHandler) : Boolean{
        app.link.bridge.LoggerLocator.getLogger().d("NewAppUtilsSchemeDispatcher", "调用端能力：展示错误页， 状态容器实例："+(this.browserContainer?.tabManager))
        this.browserContainer?.tabManager?.showReload()
        uniSchemeEntity.result = UnitedSchemeUtility.callCallback(callbackHandler,uniSchemeEntity,UnitedSchemeUtility.wrapCallbackParams(0))
        return true
    }

    private fun handleDownloadPicture(context: Context,uniSchemeEntity: UnitedSchemeEntity,callbackHandler: CallbackHandler) : Boolean{
        val params = uniSchemeEntity.getParam("params");
        // An empty params string, or a context that is not an Activity, sets status 202 without
        // calling the callback and returns false.
        if(TextUtils.isEmpty(params)){ uniSchemeEntity.result = UnitedSchemeUtility.wrapCallbackParams(202); return false }
        if(context !is Activity){ uniSchemeEntity.result = UnitedSchemeUtility.wrapCallbackParams(202); return false }
        try {
            var obj = JSONObject(params)
            val key = obj.optString("key")
            val totalChunks = obj.optInt("totalChunks")
            // The key is interpolated into a javascript: URL, so only identifier-shaped keys are
            // accepted. For example, "img_" passes, while "1img" and "a.b" are rejected with
            // status 202.
            if (!isScriptIdentifier(key)) {
                uniSchemeEntity.result = UnitedSchemeUtility.wrapCallbackParams(202)
                return false
            }
            collectChunks(context, key, totalChunks)
        } catch (e: JSONException) {
            if(AppConfig.isDebug()) e.printStackTrace()
            uniSchemeEntity.result = UnitedSchemeUtility.wrapCallbackParams(202)
            return false
        }
        // Status 0 is sent as soon as the chunk requests have been issued, before any chunk has
        // come back from the page.
        uniSchemeEntity.result = UnitedSchemeUtility.callCallback(callbackHandler,uniSchemeEntity,0)
        return true
    }

    /**
     * Empty names and names starting with a digit fail. Otherwise every character must be a
     * letter, a digit, an underscore or a dollar sign. Because isLetterOrDigit accepts any Unicode
     * letter, a name such as "图片" also passes.
     */
    private fun isScriptIdentifier(name: String): Boolean {
        if (name.isEmpty() || name[0].isDigit()) return false
        return name.all { it.isLetterOrDigit() || it == '_' || it == '$' }
    }

    // Reads the base64 image chunks from the page one by one and saves the image once the last chunk arrives
    private fun collectChunks(context: Context, keyPrefix: String, totalChunks: Int) {
        // The one builder is captured by every callback of this call. For key "img" and
        // totalChunks 3, it evaluates window.img0, window.img1 and window.img2 in turn. A
        // totalChunks of zero or less issues no requests, so nothing is ever saved.
        val sb = StringBuilder()
        for (i in 0 until totalChunks) {
            val func = "javascript:window.$keyPrefix$i"
            this.browserContainer?.loadJs(func) { value ->
                appendChunk(sb, i, totalChunks, context, value)
            }
        }
    }

    /**
     * Removes one leading and one trailing double quote, because the evaluated JavaScript string
     * comes back quoted. For example, "\"QUJD\"" becomes QUJD before it is appended.
     */
    private fun appendChunk(sb: StringBuilder, index: Int, total: Int, context: Context, value: String) {
        val clean: String
        clean = value.let {
            var cleaned = value
            if (value.startsWith("\"")) {
                cleaned = value.substring(1)
            }
            if (value.endsWith("\"")) {
                cleaned = cleaned.substring(0, cleaned.length - 1)
            }
            cleaned
        }

        sb.append(clean)
        // Saving is triggered by the callback whose index equals total - 1, using whatever the
        // builder holds at that moment.
        if (index == total - 1) {
            // The joined base64 text is prefixed as a JPEG data URI before it is handed to
            // PictureUtils.downloadImage.
            PictureUtils.downloadImage(context, "data:image/jpeg;base64," + sb, false)
        }
    }

    private fun handleShowFeedback(context: Context,uniSchemeEntity: UnitedSchemeEntity,callbackHandler: CallbackHandler) : Boolean{
        var params = uniSchemeEntity.getParams().get("params")
        params = params as? String
        // The raw "params" entry must be a non-empty String. Anything else is reported through
        // reportMissingParam and the handler returns false.
        if(params == null || params.length == 0){ EvriLixErrors.reportMissingParam(uniSchemeEntity, "params"); return false }
        try{
            val obj = JSONObject(params)
            val webViewId = obj.optString("webviewId")
            val type = obj.optInt("type", 0)
            val msgId = obj.optString("messageId", "")

            val from = obj.optString("from", "") ?: ""
            val feedbackData = obj.optString("feedbackData", "") ?: ""

            // ext is optional. When it is absent, every field read from it falls back to an empty
            // string.
            val ext = obj.optJSONObject("ext");
            val ask_type = ext?.optString("ask_type", "") ?: ""
            val bubWrodCount = ext?.optString("bub_word_count", "") ?: ""
            val bubType = ext?.optString("bub_type", "") ?: ""

            val characterId = ext?.optString("character_id", "") ?: ""
            val personalityId = ext?.optString("personality_id", "") ?: ""

            val welcomeId = ext?.optString("welcome_id", "") ?: ""

            // The feedback event is posted only for a non-empty messageId. Without one, the
            // callback gets status 201 and nothing is posted.
            if(msgId.isNotEmpty()){
                BdEventBus.getDefault().post(ShowMessageFeedbackEvent(webViewId, type, msgId, ask_type, bubWrodCount, bubType, characterId, personalityId, from, feedbackData, welcomeId))
                uniSchemeEntity.result = UnitedSchemeUtility.callCallback(callbackHandler,uniSchemeEntity,UnitedSchemeUtility.wrapCallbackParams(0))
            }else{
                uniSchemeEntity.result = UnitedSchemeUtility.callCallback(callbackHandler,uniSchemeEntity,UnitedSchemeUtility.wrapCallbackParams(201))
            }
        }catch (e:JSONException){
            // JSON errors are reported, but the handler still returns true.
            EvriLixErrors.reportJsonError(uniSchemeEntity, e, "showFeedback")
        }
        return true
    }

    private fun handleReportYalog(context: Context,uniSchemeEntity: UnitedSchemeEntity,callbackHandler: CallbackHandler) : Boolean{
        var params = uniSchemeEntity.getParams().get("params")
        params = params as? String
        if(params == null || params.length == 0){
            EvriLixErrors.reportMissingParam(uniSchemeEntity, "params")
            return false
        }
        try{
            val json = JSONObject(params);
            val tag = json.optString("tag", "")
            val msg = json.optString("message", "")
            // The level defaults to "d" and is passed to logEvent unchanged, together with the
            // logId.
            val level = json.optString("level", "d")
            val logid = json.optString("logId", "")

            // At least one of tag or message must be non-empty. If both are empty, the callback
            // gets status 201 and the handler still returns true.
            if(tag.length <= 0 && msg.length <= 0){uniSchemeEntity.result = UnitedSchemeUtility.callCallback(callbackHandler,uniSchemeEntity,UnitedSchemeUtility.wrapCallbackParams(201));return true}
            app.link.bridge.LoggerLocator.getLogger().logEvent(level, logid, tag, msg)
            uniSchemeEntity.result = UnitedSchemeUtility.callCallback(callbackHandler,uniSchemeEntity,UnitedSchemeUtility.wrapCallbackParams(0))
        }catch (e:JSONException){EvriLixErrors.reportJsonError(uniSchemeEntity, e, "reportYalog") }
        return true
    }

    private fun handleGetNetworkType(context:Context,uniSchemeEntity:UnitedSchemeEntity?,callbackHandler: CallbackHandler) : Boolean{
        if(uniSchemeEntity == null) return false
        // The network class is normalised: an empty value becomes "unknown", "no" becomes "none",
        // and any other value is passed through as is.
        var network = com.baidu.android.util.devices.NetWorkUtils.getNetworkClass();

        if (TextUtils.isEmpty(network)) {
            network = "unknown"
        } else if ("no" == network) {
            network = "none"
        }

        val jsonObject = JSONObject();
        try{
            jsonObject.put("networkType", network)
            // The weak-network flag is sent as the string "1" or "0", not as a boolean.
            jsonObject.put("isWeakNet ", if(com.baidu.searchbox.http.NetworkQuality.isWeakNet()) "1" else "0")
        }catch (e:JSONException){ uniSchemeEntity.result = UnitedSchemeUtility.wrapCallbackParams(202); return false }

        UnitedSchemeUtility.callCallback(callbackHandler,uniSchemeEntity,UnitedSchemeUtility.wrapCallbackParams(jsonObject,0))
        return true
    }

    private fun handleGetSessionId(context:Context,uniSchemeEntity:UnitedSchemeEntity?,callbackHandler: CallbackHandler) : Boolean{
        if(uniSchemeEntity == null) return false
        val jsonObject = JSONObject();
        // The value comes from SessionHolder.session at call time, so each call reflects the
        // current session.
        try{ jsonObject.put("sessionId", SessionHolder.session.sessionId ) }catch (e:JSONException){ uniSchemeEntity.result = UnitedSchemeUtility.wrapCallbackParams(202); return false }
        UnitedSchemeUtility.callCallback(callbackHandler,uniSchemeEntity,UnitedSchemeUtility.wrapCallbackParams(jsonObject,0))
        return true
    }

    private fun handleGetHostTag(context:Context,uniSchemeEntity:UnitedSchemeEntity?,callbackHandler: CallbackHandler) : Boolean{
        if(uniSchemeEntity == null) return false
        val jsonObject = JSONObject();
        // If there is no container or hostTag is null, org.json's put with a null value leaves the
        // "tag" key out of the reply.
        try{ jsonObject.put("tag", this.browserContainer?.hostTag ) }catch (e:JSONException){ uniSchemeEntity.result = UnitedSchemeUtility.wrapCallbackParams(202); return false }
        UnitedSchemeUtility.callCallback(callbackHandler,uniSchemeEntity,UnitedSchemeUtility.wrapCallbackParams(jsonObject,0))
        return true
    }

    private fun handleSendSound(context:Context,uniSchemeEntity: UnitedSchemeEntity,callbackHandler: CallbackHandler) : Boolean{
        // When the "newapp_audio_switch_value" config flag is false (it defaults to true), the
        // handler replies status 0 without reading params or playing anything.
        if(!app.config.ConfigStore.getInstance().getBoolean("newapp_audio_switch_value", true)){
            uniSchemeEntity.result = UnitedSchemeUtility.callCallback(callbackHandler,uniSchemeEntity,UnitedSchemeUtility.wrapCallbackParams(0))
            return true
        }
        var params = uniSchemeEntity.getParams().get("params")
        params = params as? String
        if(params == null || params.length == 0){ EvriLixErrors.reportMissingParam(uniSchemeEntity, "params"); return false }

        try{
            val obj = JSONObject(params)
            val type = obj.optString("type", "")

            // An unrecognised type yields a null descriptor, so nothing plays, but the callback
            // still gets status 0.
            val afd = openSoundAsset(type)
            if(afd != null) SoundPlayer.playAsset(afd)
            uniSchemeEntity.result = UnitedSchemeUtility.callCallback(callbackHandler,uniSchemeEntity,UnitedSchemeUtility.wrapCallbackParams(0))
        }catch (e:JSONException){ EvriLixErrors.reportJsonError(uniSchemeEntity, e, "sendSound") }
        return true
    }

    /**
     * Only "send" and "end" map to bundled sound files. Any other type, or an exception while
     * opening the asset, returns null because the exception is swallowed.
     */
    private fun openSoundAsset(type: String): AssetFileDescriptor? {
        var afd: AssetFileDescriptor? = null
        try{
            if("send" == type) {
                afd = AppContextHolder.getAppContext().assets.openFd("music/chat_send.mp3")
                return afd
            }
            if("end" == type){
                afd = AppContextHolder.getAppContext().assets.openFd("music/chat_done.mp3")
                return afd
            }
        }catch (e:Exception){}
        return afd
    }

    private fun handleWebStorage(context:Context,uniSchemeEntity: UnitedSchemeEntity,callbackHandler: CallbackHandler) : Boolean{
        var value = ""
        var params = uniSchemeEntity.getParams().get("params")
        params = params as? String
        // func is read before params is validated. It is later stored as the entity's "callback"
        // parameter, so callCallback answers the function named by func.
        val func = uniSchemeEntity.getParam("func")

        if(params == null || params.length == 0){ EvriLixErrors.reportMissingParam(uniSchemeEntity, "params"); return false }
        try{
            val obj = JSONObject(params)
            val action = obj.optString("action", "")
            val key = obj.optString("key", "")
            val dataValue = obj.optString("data", "")

            // All three actions share the "newapp_data_sp" preferences file, and an unrecognised
            // action touches nothing. For "get", the data field is the default. For example,
            // getting an absent key "k" with data "x" returns "x".
            when(action){
                "set" -> { SharedPreferencesHelper.getPreferences(context, "newapp_data_sp").putString(key, dataValue) }
                "get" -> { value = SharedPreferencesHelper.getPreferences(context, "newapp_data_sp").getString(key, dataValue) }
                "delete" -> { SharedPreferencesHelper.getPreferences(context, "newapp_data_sp").remove(key) }
            }

            uniSchemeEntity.putParams("callback", func)
            // Only a non-empty value produces a {"value": …} payload. A set, a delete, or a get
            // that resolves to an empty string replies with a bare status 0.
            if(value.length > 0){
                val jsonObject = JSONObject()
                jsonObject.put("value", value)
                uniSchemeEntity.result = UnitedSchemeUtility.callCallback(callbackHandler,uniSchemeEntity,UnitedSchemeUtility.wrapCallbackParams(jsonObject,0))
            }else{
                uniSchemeEntity.result = UnitedSchemeUtility.callCallback(callbackHandler,uniSchemeEntity,0)
            }
        }catch (e:JSONException){ EvriLixErrors.reportJsonError(uniSchemeEntity, e, "webStorage") }
        return true
    }

    private fun handleGetCommonParams(context: Context,uniSchemeEntity: UnitedSchemeEntity,callbackHandler: CallbackHandler) : Boolean{
        var params = uniSchemeEntity.getParams().get("params")
        params = params as? String
        if(params == null || params.length == 0){ EvriLixErrors.reportMissingParam(uniSchemeEntity, "params"); return false }

        try{
            val obj = JSONObject(params);
            val url = obj.optString("url")
            // An empty or missing url is reported as a missing "url" parameter and returns false.
            if (url == null || url.isEmpty()) {
                EvriLixErrors.reportMissingParam(uniSchemeEntity, "url");
                return false
            }

            // The page receives the URL as rewritten by UrlProcessor, returned under the "url"
            // key.
            val newUrl = app.url.UrlProcessor.getInstance().process(url);

            val jsonObject = JSONObject();
            jsonObject.put("url", newUrl)

            uniSchemeEntity.result = UnitedSchemeUtility.callCallback(
                    callbackHandler, uniSchemeEntity, UnitedSchemeUtility.wrapCallbackParams(jsonObject,0))
        }catch (e:JSONException){
            EvriLixErrors.reportJsonError(uniSchemeEntity, e, "getCommonParams");
        }

        return true
    }

    private fun handlePreviewImage(context: Context,uniSchemeEntity: UnitedSchemeEntity,callbackHandler: CallbackHandler) : Boolean{
        val params = uniSchemeEntity.getParam("params");
        if(TextUtils.isEmpty(params)){ uniSchemeEntity.result = UnitedSchemeUtility.wrapCallbackParams(202); return false }
        if(context !is Activity){ uniSchemeEntity.result = UnitedSchemeUtility.wrapCallbackParams(202); return false }
        try{
            val obj = JSONObject(params);
            val wifi = obj.optBoolean("only_support_wifi")
            // When only_support_wifi is true and Wi-Fi is not connected, the result is status 403
            // and no preview is shown.
            if(wifi && !com.baidu.android.util.devices.NetWorkUtils.isWifiNetworkConnected(context)){
                uniSchemeEntity.result = UnitedSchemeUtility.wrapCallbackParams(403); return false
            }
            val type = obj.optString("type", "0");
            val items : JSONArray?
            if("1" == type){
                items = obj.optJSONArray("img_items")
                if(items == null || items.length() == 0){ uniSchemeEntity.result = UnitedSchemeUtility.wrapCallbackParams(202); return false }
                obj.put("img_items", items)
            }else{
                items = obj.optJSONArray("urls")
                if(items == null || items.length() == 0){ uniSchemeEntity.result = UnitedSchemeUtility.wrapCallbackParams(202); return false }
                obj.put("url", items);
            }
            // The type is written back so that the default "0" is explicit in the JSON passed to
            // the picture browser.
            obj.put("type", type)

            val index = findCurrentIndex(obj, items);
            // The index must fall inside the item list. Both the -1 from findCurrentIndex and an
            // out-of-range numeric current are rejected with status 202.
            if(index !in 0..<items.length()){ uniSchemeEntity.result = UnitedSchemeUtility.wrapCallbackParams(202); return false }
            // The index is stored as a string, and the whole object is serialised and passed to
            // the PictureBrowserManager obtained from ServiceLocator.
            obj.put("index", index.toString())

            (ServiceLocator.get(PictureBrowserManager.SERVICE_REFERENCE) as PictureBrowserManager).show(context,  obj.toString())

        }catch (e:JSONException){
            if(AppConfig.isDebug()) e.printStackTrace()
            uniSchemeEntity.result = UnitedSchemeUtility.wrapCallbackParams(202); return false
        }
        uniSchemeEntity.result = UnitedSchemeUtility.callCallback(callbackHandler,uniSchemeEntity,0)
        return true
    }

    private fun findCurrentIndex(obj : JSONObject,items:JSONArray):Int{
        // optInt also parses numeric strings, so a current of "2" gives 2 and is returned without
        // checking it against the list.
        val index = obj.optInt("current", -1)
        if(index >= 0) return index
        val current = obj.optString("current");
        val size = current.length
        // A missing or empty current selects the first item.
        if(size == 0) return 0
        // Otherwise current is matched by string against each item. For example, "b.jpg" with urls
        // ["a.jpg","b.jpg"] gives 1, and no match gives -1.
        for(i in 0..<items.length()){
            if(TextUtils.equals(current, items.getString(i))){
                return i
            }
        }
        return -1
    }
    /**
     * Must be called before any container-dependent action has an effect, and it replaces any
     * container set earlier.
     */
    fun setBrowserContainer(browserContainer: BrowserContainer) {this.browserContainer = browserContainer}
}
