/*
 * Holds the title, message area and card background of one sentence row, each looked up once when
 * the holder is built. init calls highlight right away, so every new row starts with a black,
 * stroked title and the selected backgrounds.
 */
package app.sentences

import com.wantalk.dralatec.R

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.baidu.dralatec.widget.StrokePaddingTextView

class SentenceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title: StrokePaddingTextView
    val msgLayout: View
    val cardBg: View
    init{
        title = itemView.findViewById(R.id.item_content) as StrokePaddingTextView
        msgLayout = itemView.findViewById(R.id.item_msg_layout)
        cardBg = itemView.findViewById(R.id.card_bg) as View
        highlight()
    }
    fun highlight(){
        title.setTextColor(title.resources.getColor(R.color.black))
        title.setStrokeWidth(2f)
        cardBg.setBackgroundResource(R.drawable.circle_card_bckgnd)
        msgLayout.setBackgroundResource(R.drawable.last_answer_selected_bckgnd)
    }
}
