/*
 * Shows a grid of recharge amounts backed by RechargeAmountAdapter, inflated from a layout into
 * this FrameLayout. Callers push products and an optional menu price through updateMenuData, can
 * register a tap listener, and read the chosen product back with getSelectModel. Each tap goes
 * first to the outside listener and only then to the adapter's selection, so any adapter read made
 * inside the listener happens before the new position is stored. Night-mode changes only rebind
 * the grid.
 */
package com.baidu.newapp.pay.widget

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.GridView
import com.baidu.searchbox.skin.callback.NightModeChangeListener
import recharge.RechargeProduct
import app.recharge.RechargeAmountAdapter

/**
 * 充值选项
 */
class ChargeMenuView @JvmOverloads constructor(
    context: Context,
    attribute: AttributeSet? = null,
    style: Int = 0
) : FrameLayout(context, attribute, style), NightModeChangeListener {

    private lateinit var mAdapter: RechargeAmountAdapter
    private var mOnItemClickListener: AdapterView.OnItemClickListener? = null
    private lateinit var gvMenu: GridView

    init {
        mAdapter = RechargeAmountAdapter(context)

        LayoutInflater.from(context).inflate(R.layout.item_charge_menu_layout, this)
        gvMenu = findViewById(R.id.charge_menu_grid_view)
        gvMenu.adapter = mAdapter
        // 先回调外部监听，再更新选中项
        gvMenu.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            mOnItemClickListener?.onItemClick(parent, view, position, id)
            // Runs on every tap, even when no outside listener is set, so selection still follows
            // the finger with a null listener.
            mAdapter.setSelectedPosition(position)
        }
    }

    /**
     * 更新充值选项数据
     */
    fun updateMenuData(dataList: List<RechargeProduct>, menuPrice: String?) {
        mAdapter.setData(dataList, menuPrice)
        // setData alone does not redraw the grid; this notify makes the GridView rebind its
        // visible cells.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 获取项点击事件
     */
    fun getOnMenuItemClickListener(): AdapterView.OnItemClickListener? {
        return mOnItemClickListener
    }

    /**
     * set 项点击事件
     */
    fun setOnMenuItemClickListener(listener: AdapterView.OnItemClickListener?) {
        // Passing null clears the outside callback without touching the grid's own click handling.
        mOnItemClickListener = listener
    }

    /**
     * 获取当前选中的充值项
     */
    fun getSelectModel(): RechargeProduct? {
        return mAdapter.getSelectedItem()
    }


    override fun onNightModeChanged(mode: Boolean) {
        setUIResource()
    }

    fun setUIResource() {
        // A full rebind lets each visible cell pick up resources again for the current mode.
        mAdapter.notifyDataSetChanged()
    }


}
