/*
 * Error callback that ignores the ValueLabel and just dismisses loading.
 */
package app.recharge

import app.value.ValueLabel

/**
 * 出错时关闭加载弹窗
 */
object DismissOnErrorAction {
    fun dismissOnError(info: ValueLabel) {
        PayController.dismissLoadingDialog()
    }
}
