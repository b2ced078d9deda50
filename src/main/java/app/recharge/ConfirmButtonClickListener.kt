package app.recharge

import android.content.Context
import android.view.View
import com.baidu.android.ext.widget.dialog.BdAlertDialog
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import app.link.bridge.TrackerLocator

/**
 * 确认按钮点击监听器
 *
 * 用户点击确认按钮时触发，执行以下步骤：
 * 1. 执行 onBeforeConfirm 回调
 * 2. 调用 PayController.startPayOrder 走端侧支付流程
 * 3. 上报打点日志
 *
 * @param onBeforeConfirm 在启动支付流程前执行的回调，可为 null
 * @param context 应用上下文，传递给 PayController
 * @param channelMap 渠道参数映射，传递给 PayController
 * @param subProductId 子产品 ID，传递给 PayController
 * @param callback 支付结果回调，传递给 PayController
 * @param logParamsRef 持有打点参数的 Ref 容器，点击时读取当前值
 *
 * @see PayController.startPayOrder 端侧支付发起入口
 */
class ConfirmButtonClickListener(
    private val onBeforeConfirm: (() -> Unit)?,
    private val context: Context,
    private val channelMap: Map<String, String>,
    private val subProductId: String,
    private val callback: ((Int) -> Unit)?,
    private val logParamsRef: Ref.ObjectRef<JSONObject?>
) : BdAlertDialog.d {

    override fun a(view: View) {
        // This runs before startPayOrder, so its effects are in place when the order starts.
        onBeforeConfirm?.invoke()
        PayController.startPayOrder(context, channelMap, subProductId, callback)
        // Logging runs after startPayOrder returns and reads logParamsRef at that moment. Anything
        // written to it by the earlier calls is included.
        TrackerLocator.getTracker().onClickOptEmpty(
            page = "vip_center",
            value = "confirm_btn",
            ext = logParamsRef.element
        )
    }
}
