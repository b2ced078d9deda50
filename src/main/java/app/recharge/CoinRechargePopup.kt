/*
 * Shows a full-screen bottom sheet for buying coins: a mask fades in over 300 ms while a
 * RechargePanelView slides up from below the screen. showPanel opens the window, binds products
 * and pay modes to the panel, records the default price and starts both animations. The panel's
 * listener then turns taps into price stats, a pay request through PayController, or a dialog.
 * Every tracking event goes to page coin_recharge_panel with a payload built from extraParams plus
 * the default price. A dismiss called from dispatchKeyEvent also fires dismissCallback.
 */
package app.recharge

import com.wantalk.dralatec.R

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import com.baidu.android.ext.widget.BdPopupWindow
import com.baidu.android.ext.widget.dialog.BdAlertDialog
import com.baidu.newapp.pay.RechargePanelListener
import com.baidu.newapp.pay.RechargePanelView
import com.baidu.android.util.connect.NetWorkUtils
import org.json.JSONObject
import recharge.RechargeProduct
import app.link.bridge.TrackerLocator

/**
 * The context must be an Activity for showPanel to display anything, because showPanel casts the
 * content view's context, which is this one, to Activity.
 */
class CoinRechargePopup(
    val context: Context
)  : BdPopupWindow(context){

    //统计参数
    public var extraParams:  JSONObject? = null
    /**
     * Starts at 0 and is replaced in showPanel by the panel's selected virtualValue; when that
     * value is null, buildStatParams leaves default_price out.
     */
    private var selectedPrice:  Long? = 0

    // 遮罩背景
    public val maskView: View by lazy {


        // Starts fully transparent; startEnterAnimation raises its alpha to 1 through
        // updateMaskAlpha, so the color_333333 layer ends fully opaque.
        View(context).apply {
            setBackgroundColor(context.resources.getColor(R.color.color_333333))
            alpha = 0f
        }


    }

    /**
     * Runs on every animator frame with the 0f to 1f value from startEnterAnimation, so halfway
     * through the mask has alpha 0.5; the visibility check makes the mask VISIBLE on the first
     * frame.
     */
    private fun updateMaskAlpha(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Float
        if (maskView.visibility != View.VISIBLE) {
            maskView.visibility = View.VISIBLE
        }
        maskView.alpha = alpha
    }

    val panelView: RechargePanelView by lazy {

        RechargePanelView(context).apply {
            rechargePanelListener = object : RechargePanelListener {
                // Fires on each price tap; with a null model the Kotlin toString of null sends the
                // text "null" as recharge_price.
                override fun onModelSelected(position: Int, model: RechargeProduct?) {
                    sendPriceOptionStat(model?.virtualValue.toString())
                }

                override fun onConfirm(channel: String, model: RechargeProduct?, isAgreeProtocol: Boolean) {

                    val context = context
                    // The productId no_values marks the case with no buyable product: the close
                    // dialog is shown, and neither a payment nor the recharge stat follows.
                    if(model?.productId == "no_values"){

                        // 当没有可充值项的时候，探底点击显示，关闭弹窗
                        showCloseDialog()
                        return
                    }

                    val selectedProduct = model
                    val selectedPayMode: String? = channel

                    // channel is a non-null String, so only a null product returns here, and it
                    // returns before any stat is sent.
                    if(selectedProduct == null || selectedPayMode == null){
                        return
                    }

                    // When offline, payment waits for the dialog's continue button, which calls
                    // startPay. When online, payment starts at once. The recharge_btn stat with
                    // sellingAmount is sent in both cases, right after the dialog opens or the pay
                    // call is made.
                    if(!NetWorkUtils.isConnected(context)){
                        showConfirmDialog(context, selectedPayMode, selectedProduct)
                    }else{
                        startPay(context, selectedPayMode, selectedProduct)
                    }

                    sendRechargeClickStat(selectedProduct.sellingAmount.toString())
                }

                // The close stat is sent here before dismiss; the caller of dismiss is onClose
                // rather than dispatchKeyEvent, so the overridden dismiss adds no second close
                // stat.
                override fun onClose() {
                    sendCloseStat()
                    dismiss()
                }
            }
        }
    }

    // 弹窗显示的锚点View
    val anchorView: View by lazy{
        // A plain full-size view that showPanel passes to showAtLocation as its parent argument.
        val view = View(context)
        view.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view
    }

    init {
        // Focusable so that the popup window receives key events, the dismissal path that dismiss
        // checks for.
        isFocusable = true
        isOutsideTouchable = false // 禁止点击外部
        // With clipping off the window may lay out past the screen bounds, and the match-parent
        // size below lets the mask cover the whole screen.
        isClippingEnabled = false

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        // A ColorDrawable created with no color is transparent, so only the mask view darkens the
        // screen.
        setBackgroundDrawable(ColorDrawable())

        setupLayout()
    }

    private fun setupLayout() {
        // Children stack in the order they are added: the mask fills the container, and the panel
        // sits above it, bottom-aligned at its natural height.
        val container = FrameLayout(context).apply {
            addView(maskView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.BOTTOM
            }
            addView(panelView, lp)
            // 让底部面板从屏幕外滑入
            measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )

        }
        // The UNSPECIFIED measure pass inside apply gives the container and the panel measured
        // sizes before the container becomes the content view.
        contentView = container
    }

    /***
     * 关闭弹窗的回调
     */
    var dismissCallback: (() -> Unit)? = null
    var selectCallback:  ((Int) -> Unit)? = null

    /**
     * Runs the owner's dismiss callback and then sends the close stat; dismiss calls this when its
     * direct caller is dispatchKeyEvent.
     */
    public fun notifyDismissed(){
        this.dismissCallback?.invoke()
        sendCloseStat()

    }

    override fun dismiss() {
        super.dismiss()

        // Frame 0 of a new Throwable's stack trace is this dismiss method and frame 1 is its
        // direct caller. When that caller is named dispatchKeyEvent, notifyDismissed runs.
        // Dismissals from onClose, the close dialog or startExitAnimation have other callers, so
        // they skip it.
        val stackTrace = Throwable().stackTrace
        // 检查调用栈的调用者是否为 "dispatchKeyEvent"
        if (stackTrace.size >= 2) {
            val caller = stackTrace[1]
            // 如果调用者是 dispatchKeyEvent，则通知监听器
            if (caller.methodName == "dispatchKeyEvent") {
                notifyDismissed()
            }
        }
    }

    public fun sendCloseStat(){
        TrackerLocator.getTracker().onClickShort(
            value = "close",
            ext = buildStatParams(),
            page = "coin_recharge_panel")
    }

    public fun sendShowStat(){
        TrackerLocator.getTracker().onShow(
            page = "coin_recharge_panel",
            ext = buildStatParams())
    }

    public fun buildStatParams(): JSONObject{
        // When extraParams is set, that object itself is returned and filled, so default_price and
        // any recharge_price put by callers stay in it for later events; otherwise each call
        // builds a fresh object.
        val params = this.extraParams?:JSONObject()
        this.selectedPrice?.let{
            params.put("default_price", it)
        }
        return params
    }

    public fun sendPriceOptionStat(price: String){
        val params = buildStatParams()
        // buildStatParams returns a non-null object, so the key is always put; a price of 600 is
        // sent as recharge_price "600" beside default_price.
        params?.put("recharge_price", price)

        TrackerLocator.getTracker().onClickShort(
            value = "price_option",
            ext = params,
            page = "coin_recharge_panel")
    }


    /**
     * onConfirm passes sellingAmount here, while sendPriceOptionStat receives virtualValue, so the
     * two events report different product fields.
     */
    public fun sendRechargeClickStat(price: String){
        val params = buildStatParams()
        params?.put("recharge_price", price)

        TrackerLocator.getTracker().onClickShort(
            value = "recharge_btn",
            ext = params,
            page = "coin_recharge_panel")
    }

    /***
     * 启动支付
     */
    public fun startPay(context: Context, payMode: String, product: RechargeProduct?) {

        product?:return

         // 统一使用 PayController 构建支付参数
        val params = PayController.buildPayParams(product.sellingAmount.toString().toString()).apply {
            // The quantity is fixed at one, and a null productId or name is sent as an empty
            // string rather than left out.
            put("count", "1")
            put("productId", product.productId ?: "")
            put("productName", product.name ?: "")
        }
        // chosenChannel carries the pay-mode string from the panel; PayResultHandler receives this
        // popup as its controller.
        params.put("chosenChannel", payMode)
        val payCallback = PayResultHandler(context = context, controller = this)

        // The request goes out with payFrom PAY_FROM_COIN_PAY and no confirmCallback, and results
        // are delivered to payCallback.
        PayController.pay(
            context = context,
            payInfos = params,
            payFrom = "PAY_FROM_COIN_PAY",
            confirmCallback = null,
            callback = payCallback
        )
    }

    fun showPanel(list: List<RechargeProduct>, payModeList: List<PayModeInfo>, showPanelCallback: () -> Unit) {

        // A second call while the popup is open returns without running showPanelCallback.
        if(this.isShowing){
            return
        }

        val anchor = anchorView?:return

        // If this context is not an Activity, or the Activity is destroyed, nothing is shown and
        // no show stat is sent, yet showPanelCallback still runs below.
        val activity = this.contentView?.context as? Activity
        if (!this.isShowing && activity != null && !activity.isDestroyed) {

            this.showAtLocation(
                anchor,
                Gravity.BOTTOM, 0, 0
            )

            // Models are bound after the window is shown, and the price is read after binding, so
            // default_price reflects the panel's selection and sendShowStat already carries it.
            this@CoinRechargePopup.panelView.bindModels(list, payModeList)
            selectedPrice = this@CoinRechargePopup.panelView.selectedModel?.virtualValue

            // 设置初始状态：面板隐藏但可测量
            panelView.visibility = View.INVISIBLE

            // The mask fade starts now, while the slide waits for the next frame so that layout
            // has run with the bound models.
            startEnterAnimation()
            // 在下一帧发起位移动画
            postSlideIn()

            sendShowStat()
        }

        showPanelCallback.invoke()
    }

    private fun postSlideIn() {
        panelView.post {
            // measuredHeight from that layout puts the panel exactly below the bottom edge. An 800
            // px panel starts at translationY 800 and reaches 0 after 300 ms. It turns VISIBLE
            // only when the animation starts, so the INVISIBLE state set in showPanel hides it
            // until then.
            val targetHeight = panelView.measuredHeight
            panelView.translationY = targetHeight.toFloat()

            panelView.animate()
                .translationY(0f)
                .setDuration(300)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        panelView.visibility = View.VISIBLE
                    }
                    override fun onAnimationEnd(animator: Animator) {
                    }
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                })
                .start()
        }
    }

    /**
     * In this network-error dialog the cancel button's listener does nothing. The continue button
     * calls startPay with the same mode and product even though the device is offline.
     */
    private fun showConfirmDialog(context: Context, payMode: String, product: RechargeProduct?) {
       BdAlertDialog.Builder(context)
            .setTitle(context.getString(R.string.coin_recharge_network_error_title))
            .setMessage(context.getString(R.string.coin_recharge_network_error_desp))
            .setDialogType(1)
            .addButton(
                BdAlertDialog.ButtonItem(
                    context.getString(R.string.coin_recharge_remind_dialog_cancel_text),
                    R.color.color_FF0F1624,
                    true,
                    R.id.rl_left_layout,
                    object : View.OnClickListener {
                        override fun onClick(v: View?) {

                        }
                    }
                )
            )

            .addButton(
                BdAlertDialog.ButtonItem(
                    context.getString(R.string.coin_recharge_remind_dialog_continue_text),
                    R.color.color,true,
                    R.id.rl_right_layout,
                    object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            startPay(context, payMode, product)
                        }
                    }
                )
            )
            .create()
            .show()
    }

    /**
     * Shown when no product can be bought; its one button dismisses the popup and sends the close
     * stat itself, since this dismiss call does not come from dispatchKeyEvent.
     */
    public fun showCloseDialog() {
        val context = context;
        BdAlertDialog.Builder(context)
            .setTitle(context.getString(R.string.coin_recharge_no_value_tip))
            .setMessage(context.getString(R.string.coin_recharge_no_value_tip2))
            .setDialogType(1)
            .addButton(
                BdAlertDialog.ButtonItem(
                    context.getString(R.string.coin_recharge_pay_dialog_close),
                    R.color.color,true,
                    R.id.rl_right_layout,
                    object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            dismiss()
                            sendCloseStat()
                        }
                    }
                )
            )
            .create()
            .show()
    }

    fun startEnterAnimation() {
        // Animates from 0f to 1f over 300 ms, easing in and out, and feeds each frame to
        // updateMaskAlpha; the animator is kept only in this local variable.
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                updateMaskAlpha(it)

            }
        }

        animator.start()
    }

    /**
     * 播放关闭动画
     */
    fun startExitAnimation() {
        // 隐藏面板动画
        panelView.animate()
            .cancel()
        // Cancelling first stops any running slide-in, so the exit starts from the panel's current
        // position. The panel then moves down by its own height over 300 ms, and dismiss runs in
        // onAnimationEnd. A cancelled exit does not dismiss, and the mask is not faded.
        panelView.animate()
            .translationY(panelView.height.toFloat())
            .setDuration(300)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    dismiss()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            .start()
    }
}
