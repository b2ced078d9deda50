/*
 * Handles scheme requests routed to "userprofile". invoke first checks that the entity has a
 * source and a path, then sends "open" and "close" to their handlers and reports any other action
 * as unknown. open parses the JSON "params" argument and requires a "uk". If that uk matches the
 * logged-in account, it opens the user's own page through the router; otherwise it starts
 * UserProfileActivity with every JSON field copied as a string extra. Outcomes are written into
 * entity.result: the callback result on success, 401 for a missing source, 202 for a missing
 * action or bad params, and 302 for an unknown action.
 */
package userprofile

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.profile.homepage.RouterHolder
import com.baidu.searchbox.account.BoxAccountManager
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.UnitedSchemeStatisticUtil
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import com.baidu.dralatec.profile.UserProfileActivity
import app.log.Logger2
import org.json.JSONException
import org.json.JSONObject
import ui.ServiceLocator

class UserProfileSchemeDispatcher : UnitedSchemeBaseDispatcher() {

    companion object {
        private const val TAG = "PersonalProfileSchemeDispatcher"
    }
    /**
     * 当前 dispatcher 的 name 标识，实际在 scheme 中二级路由
     */
    override fun getDispatcherName(): String {
        return "userprofile"
    }

    /**
     * 根据二级路由路径获取该路由的 Dispatcher
     *
     * @param path 二级路由的路径
     * @return 对应的 Dispatcher 类型，这里没有子 dispatcher，总是返回 null
     */
    override fun getSubDispatcher(path: String?): Class<Any>? {
        return null
    }

    /**
     * 执行 open action
     *
     * @param context 当前上下文
     * @param entitiy scheme 数据
     * @param callbackHandler 回调
     * @return 执行处理是否成功
     */
    private fun open(context: Context, entitiy: UnitedSchemeEntity, callbackHandler: CallbackHandler?): Boolean {

        // "params" is expected to hold a JSON object string such as {"uk":"abc","from":"x"}; if it
        // is missing or empty, the result is 202 and open returns false.
        val paramString = entitiy.params["params"]
        // 校验 params 是否存在

        if (paramString.isNullOrEmpty()) {
            handleParamIsEmpty(entitiy, "params")
            return false
        }

        try {
            val paramObj = JSONObject(paramString)
            // optString yields an empty string, not null, when "uk" is absent, so the emptiness
            // check below also catches a missing key.
            val uk = paramObj.optString("uk");
            if (uk.isNullOrEmpty()) {
                handleParamIsEmpty(entitiy, "params uk")
                return false
            }

            // If the account service or account is unavailable, myUk is null, so any non-empty uk
            // takes the other-user branch.
            val boxAccountManager =
                ServiceLocator.get<BoxAccountManager>(BoxAccountManager.SERVICE_REFERENCE)
            val myUk = boxAccountManager?.getBoxAccount()?.uk
            if (uk == myUk) {
                // 跳转到对应的 个人profile信息界面

                RouterHolder.INSTANCE.getRouter().openSelf(context)

            } else {
                // 跳转到对应的 个人profile信息界面
                var intent = Intent()
                intent.setComponent(ComponentName(context, UserProfileActivity::class.java))
                // The params string is parsed again here and all of its fields, uk included,
                // become string extras; for example, {"uk":"abc","n":5} gives "uk"→"abc" and
                // "n"→"5".
                addJsonExtras(paramString, intent)
                RouterHolder.INSTANCE.getRouter().start(context, intent)
            }

            // The result is set only after routing; a JSONException thrown earlier skips this, and
            // handleJsonError writes 202 instead.
            entitiy.result =
                UnitedSchemeUtility.callCallback(
                    callbackHandler,
                    entitiy,
                    0
                )

        } catch (exception: JSONException) {
            handleJsonError(entitiy, exception, "openProfile")
            return false
        }
        return true
    }


    private fun close(context: Context, entitiy: UnitedSchemeEntity, callbackHandler: CallbackHandler?): Boolean {

        // Only an Activity that is not a UserProfileActivity is finished; for any other context
        // nothing closes, yet the callback still reports success.
        if (context !is UserProfileActivity && context is Activity) {
            context.finish()
        }
        entitiy.result =
            UnitedSchemeUtility.callCallback(
                callbackHandler,
                entitiy,
                0
            )
        return true
    }

    /**
     * open scheme 时候地址栏缺少必要参数时的错误处理
     */
    private fun handleParamIsEmpty(entitiy: UnitedSchemeEntity?, paramName: String?) {
        // For example, paramName "params uk" gives the message "no params uk".
        val msg = "no $paramName"

        // A null entity counts as not verify-only and is reported with a null URI; verify-only
        // entities skip reporting but are still logged and still get 202.
        if (entitiy?.isOnlyVerify() != true) {
            UnitedSchemeStatisticUtil.doUBCForInvalidScheme(entitiy?.getUri(), msg)
        }

        Logger2.info(
            TAG,
            "handleParamIsEmpty: " + entitiy?.getUri() + ", " + paramName + " is not found"
        )
        entitiy?.result =
            UnitedSchemeUtility.wrapCallbackParams(
                202
            )
    }


    /**
     * Json 解析时抛出异常时的错误处理
     *
     * @param entitiy  json 解析的数据来源 [UnitedSchemeEntity]
     * @param exception 抛出的异常
     * @param action    出错的操作名，用于日志
     */
    private fun handleJsonError(
        entitiy: UnitedSchemeEntity?,
        exception: JSONException,
        action: String
    ) {
        // With action "openProfile" this logs "openProfileJSON Exception:" followed by the
        // exception text.
        Logger2.error(TAG, "$action" + "JSON Exception:" + exception)

        entitiy?.result =
            UnitedSchemeUtility.wrapCallbackParams(
                202
            )
    }

    /**
     * A null intent or an empty string adds nothing. A parse failure only prints the stack trace,
     * so no extras are added in that case.
     */
    private fun addJsonExtras(paramString: String?, intent: Intent?) {
        if (intent == null) {
            return
        }
        if (paramString.isNullOrEmpty()) {
            return
        }
        try {
            val jsonObject = JSONObject(paramString)
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // optString turns every value into text, so numbers and nested objects arrive as
                // their string form.
                intent.putExtra(key, jsonObject.optString(key))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 验证 entity 是否可用，不可用会赋值 [UnitedSchemeEntity.result] 并返回 false
     *
     * @param entity 待验证的 entity
     * @return 是否可用
     */
    private fun validateEntity(entity: UnitedSchemeEntity): Boolean {
        // source 为空，客户端不能为此 scheme 提供服务，返回 401
        val source = entity.getSource()
        // A missing source fails with 401 and, unlike the missing-action case, is neither logged
        // nor reported to statistics.
        if (source.isNullOrEmpty()) {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(
                401
            )
            return false
        } else {

            // action 为空，客户端不知道如何处理该 scheme，返回 202
            val action = entity.getPath(false)
            // invoke reads this same path again to choose the action, so an entity that passes
            // here always has a non-empty action.
            if (action.isEmpty()) {
                if (!entity.isOnlyVerify()) {
                    UnitedSchemeStatisticUtil.doUBCForInvalidScheme(entity.getUri(), "no action")
                }

                Logger2.error(TAG, "[scheme调起错误]: Uri action/params 为空")
                entity.result = UnitedSchemeUtility.wrapCallbackParams(
                    202
                )
                return false
            }
        }
        return true
    }

    /**
     * 处理未知 action, 返回 302 错误码
     *
     * @param entity
     * @return 处理是否成功
     */
    private fun handleUnknownAction(entity: UnitedSchemeEntity): Boolean {
        // Unknown actions are reported even for verify-only entities, unlike the missing-parameter
        // cases.
        UnitedSchemeStatisticUtil.doUBCForInvalidScheme(entity.getUri(), "unknown action")
        Logger2.info(TAG, "[scheme调起错误]:未知 scheme")
        entity.result = UnitedSchemeUtility.wrapCallbackParams(
            302
        )
        return false
    }

    override fun invoke(context: Context?, entity: UnitedSchemeEntity?, callbackHandler: CallbackHandler?): Boolean {
        // Null inputs return false without writing any result, because there is no entity to write
        // it to.
        if (context == null || entity == null) {
            return false
        }
        if (!validateEntity(entity)) {
            return false
        }
        val action = entity.getPath(false)

        // For example, path "open" goes to open, "close" goes to close, and anything else, such as
        // "share", gets 302.
        if ("open" == action) {
            return open(context, entity, callbackHandler)
        } else if ("close" == action) {
            return close(context, entity, callbackHandler)
        } else {
            return handleUnknownAction(entity)
        }
    }
}
