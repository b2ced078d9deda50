/*
 * Draws one unlock option as a RelativeLayout with title, label, description and corner-tag texts,
 * inflated from a layout. A single private flag decides whether the selected or unselected
 * background and text colours are used. setSelectState and the night-mode callback both go through
 * applyColors, which reads drawables and colours from resources on every call, so the current
 * mode's values are applied each time.
 */
package com.baidu.newapp.pay.widget

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import unlock.ItemData
import com.baidu.dralatec.widget.StrokePaddingTextView
import com.baidu.searchbox.skin.callback.NightModeChangeListener
import style.UnlockItemStyler

/**
 * 解锁 item 样式
 */
class ItemUnlockView @JvmOverloads constructor(
    context: Context,
    attribute: AttributeSet? = null,
    style: Int = 0
) : RelativeLayout(context, attribute, style), View.OnClickListener, NightModeChangeListener {
    private var titleView: StrokePaddingTextView? = null
    private var labelView: StrokePaddingTextView? = null
    private var descView: StrokePaddingTextView? = null
    private var tagView: TextView? = null
    /**
     * Starts false, so the first applyColors call during init draws the unselected look.
     */
    private var selected: Boolean = false


    init {
        initViews()
    }

    /**
     * Views must be looked up before applyColors runs; each is nullable, so an id missing from the
     * layout just skips that view's colouring.
     */
    private fun initViews() {
        LayoutInflater.from(context)
            .inflate(R.layout.item_charge_unlock_layout, this, true)

        titleView = findViewById(R.id.tv_item_title)
        labelView = findViewById(R.id.tv_item_label)
        descView = findViewById(R.id.tv_item_desc)
        tagView = findViewById(R.id.tv_angle)

        // Only the label gets this extra styling, and only once here, not on each recolour.
        labelView?.let { UnlockItemStyler.applyStyle(it) }

        applyColors()
    }

    private fun applyColors() {
        // When selected, the title uses the selected text colour while label and description use
        // the unselected colour; when not selected, all three share one colour.
        if (selected) {
            setBackground(ResourcesCompat.getDrawable(resources, R.drawable.charge_bg_bd_state_select, null))
            titleView?.setTextColor(resources.getColor(R.color.bd_paymode_select_textcolor,null))
            labelView?.setTextColor(resources.getColor(R.color.bd_paymode_unselected_color,null))
            descView?.setTextColor(resources.getColor(R.color.bd_paymode_unselected_color,null))
            tagView?.setTextColor(resources.getColor(R.color.bd_unlock_tag_textcolor_select,null))
        } else {
            setBackground(ResourcesCompat.getDrawable(resources, R.drawable.charge_bg_bd_state_no_select, null))
            titleView?.setTextColor(resources.getColor(R.color.bd_paymode_textcolor, null))
            labelView?.setTextColor(resources.getColor(R.color.bd_paymode_textcolor,null))
            descView?.setTextColor(resources.getColor(R.color.bd_paymode_textcolor,null))
            tagView?.setTextColor(resources.getColor(R.color.bd_unlock_tag_textcolor,null))
        }
    }

    /**
     * The mode flag is not read; reapplying colours from resources is enough to follow the theme.
     */
    override fun onNightModeChanged(mode: Boolean) {
        applyColors()
    }

    /**
     * 设置item的选中状态
     */
    fun setSelectState(select: Boolean) {
        // The flag is stored before recolouring, because applyColors reads it to choose the
        // branch.
        this.selected = select
        applyColors()
    }

    fun getItemData(): ItemData? {
        return null
    }

    fun setItemData(itemData: ItemData?) {
    }


    override fun onClick(view: View?) {

    }
}
