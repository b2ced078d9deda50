/*
 * Handles the cloud-update command that carries general card layout parameters for image search.
 * addPostData sends the current local version under the command key. executeCommand acts only for
 * that key and a changed version: it records the incoming version, then passes the JSON to
 * saveLayoutParams. saveLayoutParams keeps the JSON only when it has a layout_params entry. Each
 * method defers to the companion interceptor whenever that interceptor returns a non-null result,
 * and every body swallows any exception it raises.
 */
package app.searchupdate

import android.content.Context
import android.text.TextUtils
import com.baidu.searchbox.imagesearch.common.common.config.UpdateConfigManager
import com.baidu.searchbox.net.update.v2.CommandCallback
import com.baidu.searchbox.net.update.v2.BaseCommandListener
import com.baidu.titan.sdk.runtime.FieldHolder
import com.baidu.titan.sdk.runtime.Interceptable
import com.baidu.titan.sdk.runtime.TitanRuntime
import command.CommandData
import org.json.JSONObject
import searchconfig.UpdateConfigStore

/**
 *  @Description : 布局参数云控更新
 */
class LayoutParamsUpdater : BaseCommandListener() {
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
            // Reading through getLocalVersion means an interceptor replacing that method also
            // controls the reported value.
            val jsonStr = getLocalVersion(context, local, key)
            if (postData != null) {
                val json = postData.getPostData()
                // If postData or the object it returns is null, the request carries no version for
                // this key.
                json?.put("image_search_general_card_layout_params", jsonStr)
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
            // A non-JSONObject payload fails the cast with ClassCastException, which the catch
            // absorbs, so the method returns false.
            if (callback != null && callback.data as JSONObject? != null) {
                if (TextUtils.equals(
                        key,
                        "image_search_general_card_layout_params"
                    )
                ) {
                    val curLocalVersion = getLocalVersion(context, local, key)
                    // Equal versions, including both being null, end the command early without
                    // touching stored data.
                    if (TextUtils.equals(callback.version, curLocalVersion)) {
                        return false
                    }
                    // The version is written before saveLayoutParams checks the payload for
                    // layout_params.
                    UpdateConfigStore.putVersion(
                        "layout_params_version",
                        callback.version
                    )
                    saveLayoutParams(callback.data as JSONObject)
                }
            }
        } catch (e: Exception) {
        }
        // Without an interceptor this method never reports true, whether or not anything was
        // saved.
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
        return UpdateConfigManager.getUpdateConfigVersion("layout_params_version")
    }

    /**
     * 存放布局参数
     */
    fun saveLayoutParams(json: JSONObject?) {
        val r = interceptor
        if (r != null && r.invokeL(1048579, this, json) != null) {
            return
        }
        try {
            // The complete reply, not only its layout_params member, is saved as one string.
            if (json != null && json.has("layout_params"))
                UpdateConfigStore.putConfig(
                    "layout_params",
                    json.toString()
                )
        } catch (e: Exception) {
        }
    }
}
