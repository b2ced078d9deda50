/*
 * Holds the icon, title and checkbox views of one pay-mode row, looked up once when PayModeAdapter
 * inflates the row so that binding can reuse them.
 */
package app.recharge

import com.wantalk.dralatec.R

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView

class PayModeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val icon: SimpleDraweeView = itemView.findViewById(R.id.recharge_pay_mode_iv)
    val title: TextView = itemView.findViewById(R.id.recharge_pay_mode_tv)
    val checkbox: ImageView = itemView.findViewById(R.id.recharge_pay_checkbox)
}
