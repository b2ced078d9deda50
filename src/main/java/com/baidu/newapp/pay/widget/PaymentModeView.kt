/*
 * Shows payment methods as a fixed vertical RecyclerView backed by PayModeAdapter. Data goes in
 * through setModes and the chosen method comes back from getSelectedPayMode. setUIResource runs
 * once at construction and again on every night-mode change, reapplying the themed background and
 * rebinding rows.
 */
package com.baidu.newapp.pay.widget

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.searchbox.skin.callback.NightModeChangeListener
import vr.ThemeResourceHelper
import app.recharge.PayModeInfo
import app.recharge.PayModeAdapter

/**
 * 支付方式列表
 */
class PaymentModeView @JvmOverloads constructor(
    context: Context,
    attribute: AttributeSet? = null,
    style: Int = 0
) : RecyclerView(context, attribute, style), NightModeChangeListener {
    /**
     * Starts with an empty list, so nothing shows until setModes is called.
     */
    private var adapter = PayModeAdapter(mutableListOf())

    init {
        val padding = ThemeResourceHelper.getDimensionPixelSize(this,R.dimen.bd_vip_v_padding)
        setPadding(0, padding, 0, padding)
        overScrollMode = OVER_SCROLL_NEVER
        // Nested scrolling is off, so the list does not take part in scrolling with an enclosing
        // scroll container.
        setNestedScrollingEnabled(false)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        setAdapter(this.adapter)
        // This runs after setAdapter, so the notify inside it reaches the attached adapter.
        setUIResource()
    }

    /**
     * 设置支付方式
     */
    fun setModes(data: List<PayModeInfo>) {
        adapter.updateData(data)

    }

    /**
     * 获取选中支付方式
     */
    fun getSelectedPayMode(): PayModeInfo? {
        return adapter.getSelectedModel()
    }

    override fun onNightModeChanged(mode: Boolean) {
        setUIResource()
    }

    fun setUIResource() {
       ThemeResourceHelper.applyBackground(this,R.drawable.bd_vip_background)
        // Rebinding the rows lets them pick up colours for the new mode together with the
        // background.
        adapter.notifyDataSetChanged()
    }

}
