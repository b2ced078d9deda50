/*
 * Dialog click handler that only logs a cancel-button click on the vip_center page, attaching the
 * order JSON held in a shared Ref.
 */
package app.recharge

import android.view.View
import com.baidu.android.ext.widget.dialog.BdAlertDialog
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import app.link.bridge.TrackerLocator

/**
 * 取消按钮点击监听器
 *
 * 点击取消按钮时上报打点日志，通过 orderInfoRef 关联订单信息。
 *
 * @param orderInfoRef 持有订单 JSON 的 Ref 容器，点击时读取当前值
 */
class CancelButtonClickListener(
    private val orderInfoRef: Ref.ObjectRef<JSONObject?>
) : BdAlertDialog.d {

    override fun a(view: View) {
        // The Ref is read at click time, so JSON set after construction is included.
        TrackerLocator.getTracker().onClickOptEmpty(
            page = "vip_center",
            value = "cancel_btn",
            ext = orderInfoRef.element
        )
    }
}
