/*
 * Binds pay modes to RecyclerView rows and keeps a single choice by flipping the selected flag on
 * the items themselves. The adapter works on the list it was given and takes its starting
 * selection from the first item flagged selected. A tap moves the flag and redraws every row, and
 * getSelectedModel falls back to the first entry when nothing is selected.
 */
package app.recharge

import com.wantalk.dralatec.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import vr.ThemeResourceHelper

class PayModeAdapter(data: MutableList<PayModeInfo>) : RecyclerView.Adapter<PayModeViewHolder>() {
    /**
     * The caller's list object itself is kept, so the clear and addAll in updateData also change
     * that list.
     */
    private var items: MutableList<PayModeInfo> = data;
    private var selectedModel: PayModeInfo? = data.find { it.selected };

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayModeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.recharge_pay_mode_item_layout, parent, false)
        return PayModeViewHolder(view)
    }

    override fun onBindViewHolder(holder: PayModeViewHolder, position: Int) {

        if(items.size > 0) {
            val item = items[position]

            holder.icon.setImageURI(item.icon)
            holder.title.setText(item.displayName)
            holder.title.setTextColor(ResourcesCompat.getColor(holder.title.resources, R.color.recharge_pay_mode_text_color, null))
            ThemeResourceHelper.setImageResource(holder.checkbox, R.drawable.check_box)
            // The checkbox state follows each item's selected flag, which onItemClick changes.
            holder.checkbox.isSelected = item.selected

            // 设置点击事件（手动记录位置）
            holder.itemView.setOnClickListener(RechargeButtonClickListener(position ,this))
        }
    }

    fun onItemClick(position: Int, v: View) {
        // Out-of-range positions are ignored, so with 3 items a position of 3 does nothing.
        // Clearing the old flag before setting the new one leaves one selected item when the list
        // started with at most one.
        if (position >= 0 && position < (items?.size?:0)) {
            selectedModel?.let{
                it.selected = false
            }

            selectedModel = items?.get(position);

            selectedModel?.let{
               it.selected = true
            }

            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size

    fun updateData(newData: List<PayModeInfo>) {
        items.clear()
        items.addAll(newData)
        // 查找初始选中项
        selectedModel = items.find { it.selected }
        // 通知UI刷新
        notifyDataSetChanged()

    }

    /**
     * Returns null when no item is selected and the list is empty.
     */
    fun getSelectedModel(): PayModeInfo? {
        // 如果找不到选中项，返回第一项
        return selectedModel?:items.firstOrNull()
    }
}
