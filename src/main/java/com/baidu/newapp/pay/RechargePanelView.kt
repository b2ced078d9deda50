/*
 * Shows a recharge panel where the user picks a product and a pay mode, then confirms or closes.
 * bindModels loads products and pay modes into the child widgets and preselects the first product.
 * Menu taps replace selectedModel and refresh the amount on the confirm button. Close and confirm
 * clicks log a tracker event carrying the selected selling amount and forward to
 * rechargePanelListener. The theme is applied at construction and again on night mode changes.
 */
package com.baidu.newapp.pay

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.baidu.newapp.pay.widget.ChargeMenuView
import com.baidu.newapp.pay.widget.PaymentModeView
import com.baidu.newapp.pay.widget.ReadChargeProtocolTipView
import com.baidu.searchbox.skin.NightModeHelper
import com.baidu.searchbox.skin.callback.NightModeChangeListener

import recharge.RechargeProduct

import org.json.JSONObject

import app.link.bridge.TrackerLocator

import app.recharge.PayModeInfo

class RechargePanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NightModeChangeListener {

    /**
     * Product that the confirm text and tracking events refer to; it is null until bindModels or a
     * menu tap sets it.
     */
    var selectedModel: RechargeProduct? = null
    var rechargePanelListener: RechargePanelListener? = null
    private lateinit var rootView: ViewGroup
    private lateinit var titleView: TextView
    private lateinit var closeButton: ImageView
    private lateinit var chargeMenuView: ChargeMenuView
    private lateinit var payModeTitleView: TextView
    private lateinit var paymentModeView: PaymentModeView
    private lateinit var protocolTipView: ReadChargeProtocolTipView
    private lateinit var confirmButton: TextView

    /**
     * Pay modes as last bound; onConfirmClick reads their selected flag to pick a channel.
     */
    private val payModeModels = mutableListOf<PayModeInfo>()
    /**
     * Products in menu order, so a menu position indexes straight into this list.
     */
    private val chargeModels = mutableListOf<RechargeProduct>()

    /**
     * Inflation must come first, because setupViews looks up the lateinit children and applyTheme
     * would fail on any still unassigned.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_recharge_panel, this)
        setupViews()
    }

    private fun setupViews() {
        rootView = findViewById(R.id.root_view)
        titleView = findViewById(R.id.title)
        closeButton = findViewById(R.id.recharge_panel_close_btn)
        chargeMenuView = findViewById(R.id.charge_menu_view)
        payModeTitleView = findViewById(R.id.recharge_pay_mode_title)
        paymentModeView = findViewById(R.id.payment_mode_view)
        protocolTipView = findViewById(R.id.read_charge_protocol)
        confirmButton = findViewById(R.id.recharge_pay_confirm_btn)
        chargeMenuView.setOnMenuItemClickListener { parent, view, position, id ->
            onMenuItemSelected(parent, view, position, id)
        }
        closeButton.setOnClickListener { view ->
            onCloseClick(view)
        }
        confirmButton.setOnClickListener { view ->
            onConfirmClick(view)
        }

        applyTheme()
    }

    /**
     * The position indexes chargeModels directly, so a position outside the bound list throws. A
     * valid tap updates the button text, then notifies the listener.
     */
    private fun onMenuItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        selectedModel = chargeModels[position]
        selectedModel?.let {
            updateConfirmText(it)
            rechargePanelListener?.onModelSelected(position, selectedModel)
        }
    }

    /**
     * The tracker event is sent before the listener hears of the close. inspiration_value is the
     * selected selling amount, or an empty string when no product is selected.
     */
    private fun onCloseClick(view: View?) {
        TrackerLocator.getTracker().onClick(
            "6327",
            page = "recharge_panel",
            value = "close",
            source = "recharge_android",
            ext = JSONObject().apply {
                put("inspiration_value", selectedModel?.sellingAmount ?: "")
            }
        )

        rechargePanelListener?.onClose()
    }

    /**
     * The listener runs before the tracker, so if onConfirm throws JSONException the confirm event
     * is not logged.
     */
    private fun onConfirmClick(view: View?) {

        val model = payModeModels.find { it.selected }

        // Without a selected pay mode (or its channel) the first pay mode is used; with no pay modes the channel is ""
        rechargePanelListener?.onConfirm(
            model?.payChannel ?: payModeModels.firstOrNull()?.payChannel ?: "",
            selectedModel,
            protocolTipView.isAgreed()
        )

        TrackerLocator.getTracker().onClick(
            "6327",
            page = "recharge_panel",
            value = "confirm_recharge",
            source = "recharge_android",
            ext = JSONObject().apply {
                put("inspiration_value", selectedModel?.sellingAmount ?: "")
            }
        )
    }

    /**
     * An empty product list returns at once and leaves the earlier pay modes, products and
     * selection as they were. Otherwise both lists are replaced, the first product becomes
     * selected, and its productId tells the menu which item to mark.
     */
    fun bindModels(models: List<RechargeProduct>, payModes: List<PayModeInfo>) {
        if (models.isEmpty()) {
            return
        }
        payModeModels.clear()
        payModeModels.addAll(payModes)
        paymentModeView.setModes(payModeModels)
        chargeModels.clear()
        chargeModels.addAll(models)
        if (chargeModels.isEmpty()) {
            return
        }
        selectedModel = chargeModels[0]
        updateConfirmText(selectedModel)
        chargeMenuView.updateMenuData(chargeModels, selectedModel?.productId)
    }

    /**
     * Calls setAgreed on the protocol tip, whose isAgreed value is what onConfirmClick forwards.
     */
    fun refreshProtocolTip() {
        protocolTipView.setAgreed()
    }

    /**
     * Re-reads the panel's own drawables and colors from resources, then asks each child widget to
     * refresh itself. It runs at setup and on every night mode change.
     */
    fun applyTheme() {
        rootView.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_rechange_panel, null) //background
        titleView.setTextColor(ResourcesCompat.getColor(resources, R.color.login_rc_text_color, null)) //color

        closeButton.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.icon_close, null)) //src
        payModeTitleView.setTextColor(ResourcesCompat.getColor(resources, R.color.login_rc_text_color, null)) //color
        protocolTipView.setUIResource()
        paymentModeView.setUIResource()
        chargeMenuView.setUIResource()
    }

    /**
     * A null model leaves the current text unchanged. Otherwise sellingAmount divided by 100 fills
     * the recharge_pay_confirm_text format string.
     */
    fun updateConfirmText(model: RechargeProduct?) {
        if (model == null) {
            return
        }

        val amount = (model.sellingAmount / 100).toString()
        val format = context.resources.getString(R.string.recharge_pay_confirm_text)
        val confirmText = String.format(format, amount)
        confirmButton.text = confirmText

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The subscription is made on each attach, and onNightModeChanged then reapplies the
        // theme.
        NightModeHelper.subscribeNightModeChangeEvent(this, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        NightModeHelper.d(this)
    }

    override fun onNightModeChanged(mode: Boolean) {
        applyTheme()
    }
}
