/*
 * Shows a tip row whose text opens a protocol page when tapped and whose image button keeps an
 * agree state in its selected flag. Construction inflates the layout, finds both views, widens the
 * button's touch area and then wires the listeners, which also applies the themed text color and
 * image. Night mode changes reapply the same theming.
 */
package com.baidu.newapp.pay.widget

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import touch.ViewBorderHelper
import com.baidu.searchbox.skin.callback.NightModeChangeListener
import com.baidu.searchbox.unitedscheme.SchemeRouter
import vr.ThemeResourceHelper
import z9.ProtocolConfigManager

class ReadChargeProtocolTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NightModeChangeListener {

    private val protocolText: TextView
    private val agreeButton: ImageView
    init {
        LayoutInflater.from(context)
            .inflate(2132214385, this)
        // R.id.recharge_protocol_text
        protocolText = findViewById(2131429255)
        // R.id.recharge_agree_protocol_btn
        agreeButton = findViewById(2131429246)
        val radius = ThemeResourceHelper.getDimensionPixelSize(this, 2131232177)
        // Enlarges the clickable area of the agree button
        ViewBorderHelper.expandTouchArea(
            this,
            agreeButton,
            radius,
            radius,
            radius,
            radius
        )
        setListeners()
    }

    fun setListeners() {
        this.protocolText.setOnClickListener {
            // The scheme is read at click time, so config changes made after construction still
            // apply.
            val scheme = ProtocolConfigManager.ProtocolConfigHolder.instance.get().getProtocolScheme()
            SchemeRouter.invokeScheme(context, scheme)
        }
        this.agreeButton.setOnClickListener {
            // Selection starts false, so the state counts as not agreed until the first tap or a
            // setAgreed call.
            agreeButton.isSelected = !agreeButton.isSelected
        }
        setUIResource()
    }
    fun isAgreed(): Boolean {
        return agreeButton.isSelected
    }

    fun setAgreed(){
        // This only sets the flag, so a tap is the one way to clear it.
        agreeButton.isSelected=true
    }

    override fun onNightModeChanged(nightMode: Boolean) {
        // The nightMode flag is ignored, and the theme resources are applied again as at
        // construction.
        setUIResource()
    }
    fun setUIResource() {
        ThemeResourceHelper.setTextColor(
            this.protocolText,
            2131100292
        )
        ThemeResourceHelper.setImageResource(
            this.agreeButton,
            2131362125
        )
    }
}
