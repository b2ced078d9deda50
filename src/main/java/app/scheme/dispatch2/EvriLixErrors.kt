package app.scheme.dispatch2

import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.UnitedSchemeStatisticUtil
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import org.json.JSONException

/**
 * Result codes set here: 202 for missing or bad input, 401 for a source other than "inside", 302
 * for an unknown action.
 */
object EvriLixErrors {
	/**
	 * 报告缺少必要参数的错误。
	 * @param entity EvriLix 实体
	 * @param param 缺少的参数名称
	 */
	fun reportMissingParam(entity: UnitedSchemeEntity, param: String) {
		val msg = "no $param"
		// Verify-only entities skip the statistic but still get the 202 result.
		if (!entity.isOnlyVerify()) {
			UnitedSchemeStatisticUtil.doUBCForInvalidScheme(entity.getUri(), msg)
		}
		entity.setResult(UnitedSchemeUtility.wrapCallbackParams(202))
	}

	/**
	 * 校验 scheme 是否来源于内部 (source = "inside")，且 action 不为空。
	 * 注意：如果校验失败，此方法会设置 entity 的 result 并返回 false。
	 *
	 * @param entity EvriLix 实体
	 * @return 如果校验时期望继续处理，返回 true
	 */
	fun isValidAction(entity: UnitedSchemeEntity): Boolean {
		// Source is checked first, so a scheme not from "inside" gets 401 even when it has no
		// action.
		if ("inside" != entity.getSource()) {
			entity.setResult(UnitedSchemeUtility.wrapCallbackParams(401))
			return false
		}

		val action: String = entity.getPath(false)
		if (action.isEmpty()) {
			if (!entity.isOnlyVerify()) {
				UnitedSchemeStatisticUtil.doUBCForInvalidScheme(entity.getUri(), "no action")
			}
			entity.setResult(UnitedSchemeUtility.wrapCallbackParams(202))
			return false
		}

		return true
	}

	/**
	 * 报告 JSON 解析错误。
	 * @param entity EvriLix 实体
	 * @param e JSON 异常
	 * @param actionName 当前操作名称
	 */
	fun reportJsonError(entity: UnitedSchemeEntity, e: JSONException, actionName: String) {
		// Sets 202 without logging; a caller that later runs the callback replaces this result.
		entity.setResult(UnitedSchemeUtility.wrapCallbackParams(202))
	}

	/**
	 * 报告未知操作的错误。
	 * @param entity EvriLix 实体
	 * @return 此方法始终返回 false
	 */
	fun reportUnknownAction(entity: UnitedSchemeEntity): Boolean {
		// Logged even for verify-only entities, unlike the other reports.
		UnitedSchemeStatisticUtil.doUBCForInvalidScheme(entity.getUri(), "unknown action")
		entity.setResult(UnitedSchemeUtility.wrapCallbackParams(302))
		return false
	}
}
