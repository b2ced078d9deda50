/*
 * Handles the cloud-update command that switches multi-box preview image upload. addPostData
 * reports the local cloud version under the command key. executeCommand reacts only to that key
 * with a version that differs from the local one, then passes the version and the JSON to
 * saveSwitchConfig. saveSwitchConfig stores the nested switch object through
 * MultiSearchConfigManager, with the version written into that object. Unlike the other updaters,
 * no separate version entry is written. The companion interceptor can take over any method by
 * returning a non-null result.
 */
package app.searchupdate

import android.content.Context
import android.text.TextUtils
import com.baidu.searchbox.imagesearch.common.common.config.MultiSearchConfigManager
import com.baidu.searchbox.net.update.v2.CommandCallback
import com.baidu.searchbox.net.update.v2.BaseCommandListener
import com.baidu.titan.sdk.runtime.FieldHolder
import com.baidu.titan.sdk.runtime.Interceptable
import com.baidu.titan.sdk.runtime.TitanRuntime
import command.CommandData
import org.json.JSONObject

/**
 *  @Description : 控制多框预览图片上传
 */
class MultiSearchPreviewUpdater : BaseCommandListener() {
    companion object {
        // Titan 热修复拦截器，非空且返回结果时由补丁替换方法实现
        var interceptor: Interceptable? = null
    }

    @Transient
    var fieldHolder: FieldHolder? = null

    init {
        val r = interceptor
        if (r != null) {
            val initContext = TitanRuntime.newInitContext()
            r.invokeUnInit(65536, initContext)
            val flag = initContext.flag
            if ((flag and 1) != 0) {
                initContext.thisArg = this
                r.invokeInitBody(65536, initContext)
            }
        }
    }

    override fun addPostData(context: Context?, local: String?, key: String?, postData: CommandData?) {
        val r = interceptor
        if (r != null && r.invokeLLLL(1048576, this, context, local, key, postData) != null) {
            return
        }
        try {
            // The value is read through this object's getLocalVersion, so an interceptor that
            // overrides it changes what is sent.
            val jsonStr = getLocalVersion(context, local, key)
            if (postData != null) {
                val json = postData.getPostData()
                // A null postData or post data object leaves the request without this entry.
                json?.put("multi_search_preview_upload", jsonStr)
            }
        } catch (e: Exception) {
        }
    }

    override fun executeCommand(
        context: Context?,
        local: String?,
        key: String?,
        callback: CommandCallback<Any>?
    ): Boolean {
        val r = interceptor
        if (r != null) {
            val intercept = r.invokeLLLL(1048577, this, context, local, key, callback)
            if (intercept != null) {
                return intercept.booleanValue
            }
        }
        try {
            // Reply data of any other type than JSONObject raises ClassCastException, which the
            // catch turns into a false return.
            if (callback != null && callback.data as JSONObject? != null) {
                if (TextUtils.equals(
                        key,
                        "multi_search_preview_upload"
                    )
                ) {
                    val curLocalVersion = getLocalVersion(context, local, key)
                    // A reply whose version equals the local one, both-null included, stops here
                    // and changes nothing.
                    if (TextUtils.equals(callback.version, curLocalVersion)) {
                        return false
                    }
                    val version: String = callback.version
                    saveSwitchConfig(
                        version,
                        callback.data as JSONObject
                    )
                }
            }
        } catch (e: Exception) {
        }
        // Every path that is not intercepted, even one that saved a config, returns false.
        return false
    }

    override fun getLocalVersion(context: Context?, local: String?, key: String?): String? {
        val r = interceptor
        if (r != null) {
            val intercept = r.invokeLLL(1048578, this, context, local, key)
            if (intercept != null) {
                return intercept.objValue as String?
            }
        }
        // The local version comes from MultiSearchConfigManager.
        return MultiSearchConfigManager.getLocalCloudVersion()
    }

    /**
     * 存放上传开关配置
     */
    fun saveSwitchConfig(version: String?, json: JSONObject?) {
        val r = interceptor
        if (r != null && r.invokeLL(1048579, this, version, json) != null) {
            return
        }
        try {
            // The reply must hold a multi_search_preview_upload_switch object; getJSONObject
            // throws if that entry is not an object, and the catch ignores it.
            if (json != null && json.has("multi_search_preview_upload_switch")) {
                val jsonObject = json.getJSONObject("multi_search_preview_upload_switch")
                // Both switch and preview_sleep_time must be present, otherwise nothing is stored
                // and the version is not recorded.
                if (jsonObject.has("switch") && jsonObject.has("preview_sleep_time")) {
                    // Only the inner object is passed on, with the reply version inserted into it,
                    // so version and switch settings are stored together.
                    jsonObject.put("version", version)
                    MultiSearchConfigManager.setMultiSearchConfig(jsonObject)
                }
            }
        } catch (e: Exception) {
        }
    }
}
