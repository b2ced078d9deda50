/*
 * Shared validation and error helpers for audio scheme handling: each failure path logs under one
 * tag and writes an error callback result into the entity. UBC invalid-scheme statistics are sent
 * for empty params and empty actions only when the entity is not in verify-only mode. They are
 * sent always for unknown actions and never for JSON errors. checkInsideAction returns true only
 * when the source is "inside" and the path is non-empty, and it checks the source first.
 */
package app.scheme2

import app.log.Logger2
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.UnitedSchemeStatisticUtil
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import org.json.JSONException

/**
 * 音频 Scheme 校验工具
 *
 * 说明：
 * - 校验失败时记录日志并设置错误回调结果，部分情况统计 UBC；
 * - 包含 inside 来源/空 action 的常用校验。
 */
object AudioSchemeChecks {

    private const val TAG = "AudioSchemeTag"

    /** JSON 解析错误回调 */
    fun handleJsonException(
        entity: UnitedSchemeEntity,
        e: JSONException,
        actionName: String
    ) {
        Logger2.error(TAG, actionName + "JSON Exception:" + e)
        entity.result = UnitedSchemeUtility.wrapCallbackParams(202)
    }

    /** 参数为空（统计 UBC + 回调错误） */
    fun handleEmptyParam(entity: UnitedSchemeEntity, param: String) {
        val errorMsg = "no $param"
        if (!entity.isOnlyVerify) {
            UnitedSchemeStatisticUtil.doUBCForInvalidScheme(entity.getUri(), errorMsg)
        }
        Logger2.warn(TAG, "handleParamIsEmpty: " + entity.getUri() + ", " + param + " is not found")
        entity.result = UnitedSchemeUtility.wrapCallbackParams(202)
    }

    /**
     * 未知 action：统计 UBC 并回调错误，始终返回 false。
     */
    fun checkKnownScheme(entity: UnitedSchemeEntity): Boolean {
        UnitedSchemeStatisticUtil.doUBCForInvalidScheme(entity.getUri(), "unknown action")
        Logger2.warn(TAG, "[scheme调起错误]:未知 scheme")
        entity.result = UnitedSchemeUtility.wrapCallbackParams(302)
        // Always returns false, so a caller can return its result directly from a handler.
        return false
    }

    /**
     * 校验 scheme 来自内部调起且 action 非空。
     */
    fun checkInsideAction(entity: UnitedSchemeEntity): Boolean {
        if (entity.getSource() != "inside") {
            Logger2.error(TAG, "[scheme调起错误]:外部调起的scheme")
            entity.result = UnitedSchemeUtility.wrapCallbackParams(401)
            return false
        }

        // getPath(false) supplies the action. An empty path fails with its own result code, which
        // differs from the code used for an outside source.
        val action = entity.getPath(false)
        if (action.isEmpty()) {
            if (!entity.isOnlyVerify) {
                UnitedSchemeStatisticUtil.doUBCForInvalidScheme(entity.getUri(), "no action")
            }
            Logger2.error(TAG, "[scheme调起错误]: Uri action/params 为空")
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202)
            return false
        }
        return true
    }
}
