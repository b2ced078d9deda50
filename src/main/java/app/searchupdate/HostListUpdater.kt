/*
 * Answers the cloud-update command for the image search host list. addPostData reports the locally
 * known version under the command key. executeCommand checks for that key and a version that
 * differs from the local one; when both hold, it records the new version and passes the reply JSON
 * to saveHostList, which stores it only when it contains host_list. Every method tries the
 * companion interceptor first and returns the interceptor's result when that result is non-null.
 * Each body swallows any exception.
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
 *  @Description : 更新host对象列表
 */
class HostListUpdater : BaseCommandListener() {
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
            // The version comes through this object's getLocalVersion, so an intercepted
            // getLocalVersion also changes what is reported here.
            val jsonStr = getLocalVersion(context, local, key)
            if (postData != null) {
                val json = postData.getPostData()
                // Nothing is written when postData or its post data object is null.
                json?.put("image_search_img_prelink_list", jsonStr)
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
            // Reply data that is not a JSONObject throws ClassCastException here, and the catch
            // below turns that into a false return.
            if (callback != null && callback.data as JSONObject? != null) {
                if (TextUtils.equals(
                        key,
                        "image_search_img_prelink_list"
                    )
                ) {
                    val curLocalVersion = getLocalVersion(context, local, key)
                    // TextUtils.equals counts two nulls as equal, so a null reply version with no
                    // local version also skips saving.
                    if (TextUtils.equals(callback.version, curLocalVersion)) {
                        return false
                    }
                    UpdateConfigStore.putVersion(
                        "host_list_version",
                        callback.version
                    )
                    saveHostList(callback.data as JSONObject)
                }
            }
        } catch (e: Exception) {
        }
        // Every path that is not intercepted ends with false, including one that has just saved
        // new data.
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
        return UpdateConfigManager.getUpdateConfigVersion("host_list_version")
    }

    /**
     * 存放host列表
     */
    fun saveHostList(json: JSONObject?) {
        val r = interceptor
        if (r != null && r.invokeL(1048579, this, json) != null) {
            return
        }
        try {
            // The whole reply object is stored in its string form, not just the host_list value;
            // replies without that key are ignored.
            if (json != null && json.has("host_list"))
                UpdateConfigStore.putConfig(
                    "host_list",
                    json.toString()
                )
        } catch (e: Exception) {
        }
    }
}
