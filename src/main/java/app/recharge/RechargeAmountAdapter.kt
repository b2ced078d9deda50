/*
 * Backs a three-column grid of recharge amounts, showing each product's virtual value and price
 * and marking one of them as selected. Selection is tracked by product id in selectedKey rather
 * than by position, so setData can restore an earlier choice and getView highlights whichever
 * row's productId matches. setData replaces the whole list, and both setData and
 * setSelectedPosition trigger a redraw. getSelectedItem reads the same key.
 */
package app.recharge

import com.wantalk.dralatec.R

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.baidu.android.util.devices.DeviceUtils
import recharge.RechargeProduct

class RechargeAmountAdapter(private val context: Context) : BaseAdapter() {

    private val items: MutableList<RechargeProduct>

    init {
        items = ArrayList<RechargeProduct>()
    }

    /**
     * Product id of the chosen item; it may be null or match no item, in which case getView
     * highlights nothing.
     */
    private var selectedKey: String? = null

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): RechargeProduct {
        return items[position]
    }

    /**
     * Ids are not distinct; every row reports 0.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }

    fun getSelectedItem(): RechargeProduct? {
        // Falls back to the first item when the key matches nothing, and returns null only for an
        // empty list.
        var selectedItem: RechargeProduct? = items.firstOrNull { it.productId == selectedKey }
        if (selectedItem == null && items.size > 0) {
            selectedItem = items[0]
        }
        return selectedItem
    }

    fun setSelectedPosition(aPosition: Int) {
        // Out-of-range positions, including any position on an empty list, are ignored and keep
        // the current selection.
        if (aPosition in 0..(items.size - 1)) {
            val item = items[aPosition]
            selectedKey = item.productId
            notifyDataSetChanged()
        }
    }

    fun setData(dataList: List<RechargeProduct>, currentKey: String?) {
        items.clear()
        items.addAll(dataList)
        selectedKey = currentKey
        notifyDataSetChanged()
    }

    override fun getView(aPosition: Int, aView: View?, aParent: ViewGroup?): View {
        val holder: ItemViewHolder
        val view: View
        if (aView == null) {
            view = View.inflate(context, R.layout.recharge_amount_item_layout, null)
            holder = ItemViewHolder()
            holder.container = view.findViewById<LinearLayout>(R.id.amountContainer)
            holder.titleView = view.findViewById<TextView>(R.id.titleText)
            holder.valueView = view.findViewById<TextView>(R.id.valueText)

            // The holder is stored in the tag so that recycled views skip the findViewById
            // lookups.
            view.setTag(holder)
            var gridItemHeight = context.resources.getDimensionPixelOffset(R.dimen.bdpay_view_100dp)
            var column = 3
            // Despite its name, this is the usable width: the screen width minus 28dp and 9dp. For
            // example, 969 px left over splits into three 323 px columns.
            var totalHeight = DeviceUtils.ScreenInfo.getDisplayWidth(context) -
                DeviceUtils.ScreenInfo.dp2px(context, 28f) -
                DeviceUtils.ScreenInfo.dp2px(context, 9f)
            var gridItemWidth = totalHeight / column
            // prefer the grid's own column width when the parent is a GridView
            if (aParent is GridView) {
                gridItemWidth = aParent.columnWidth
            }
            // The size is fixed only when the view is inflated; recycled views keep their first
            // layout params.
            view.layoutParams = FrameLayout.LayoutParams(gridItemWidth, gridItemHeight)
        } else {
            view = aView
            holder = view.tag as ItemViewHolder
        }

        if (items.size > 0) {
            val itemBean = items[aPosition]
            if (holder.titleView != null) {
                holder.titleView?.typeface = NumberFontProvider.getNumberTypeface()
            }
            if (holder.titleView != null) {
                holder.titleView?.setTextColor(
                    ResourcesCompat.getColor(context.resources, R.color.bdpay_recharge_amount_text, null)
                )
            }
            if (holder.titleView != null) {
                holder.titleView?.text = itemBean.virtualValue.toString()
            }
            if (holder.valueView != null) {
                // sellingAmount is divided by 100 before it is put into the price format string.
                val priceText = String.format(
                    context.getString(R.string.recharge_panel_amount_item_price), (itemBean.sellingAmount / 100).toString()
                )
                holder.valueView?.text = priceText
            }
            if (holder.valueView != null) {
                holder.valueView?.setTextColor(
                    ResourcesCompat.getColor(context.resources, R.color.bdpay_recharge_amount_price, null)
                )
            }
            if (holder.container != null) {
                holder.container?.isSelected = itemBean.productId == selectedKey
            }
            // Reads back the flag just set, so the background drawable always agrees with the
            // selected state.
            if (holder.container?.isSelected == true) {
                holder.container?.background = ContextCompat.getDrawable(context, R.drawable.bdpay_amount_selected)
            } else {
                holder.container?.background = ContextCompat.getDrawable(context, R.drawable.bdpay_amount_unselected)
            }
        }

        return view
    }
}
