/*
 * Swaps the stock check box of a login agreement row for a 17 dp image icon and keeps that icon's
 * drawable in step with the checked state.
 */
package com.baidu.searchbox.account.component

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.baidu.android.util.devices.DeviceUtils

class WanTalkAgreementCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AccountAgreementCheckBox(context, attrs, defStyleAttr) {

    private var checkIcon: ImageView? = null

    init {
        // Replace the default check box with a custom icon
        checkIcon = ImageView(getContext())
        checkIcon?.isFocusable = true
        checkIcon?.setImageResource(R.drawable.account_wt_icon_login_checkbox)
        // dp2px scales the 17 dp size and the 4 dp right margin to the screen density, so the icon
        // stays square and the same size on screen on every device.
        val size = DeviceUtils.ScreenInfo.dp2px(getContext(), 17.0f)
        val layoutParams = LinearLayout.LayoutParams(size, size)
        layoutParams.rightMargin = DeviceUtils.ScreenInfo.dp2px(getContext(), 4.0f)
        checkIcon?.layoutParams = layoutParams
        // Index 0 places the icon ahead of every remaining child of the row.
        removeView(checkBoxView)
        addView(checkIcon, 0)
    }

    override fun setChecked(checked: Boolean) {
        // The parent updates its checked state first; the icon then shows the checked drawable, or
        // the unchecked one that init set.
        super.setChecked(checked)
        if (checked) {
            checkIcon?.setImageResource(R.drawable.account_wt_icon_login_checkbox_checked)
        } else {
            checkIcon?.setImageResource(R.drawable.account_wt_icon_login_checkbox)
        }
    }
}
