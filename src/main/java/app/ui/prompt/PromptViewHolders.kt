package app.ui.prompt

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.inspiration.ContentPayload
import com.baidu.dralatec.widget.SmallLoadingView
import com.wantalk.dralatec.R

/** A suggestion row: its text in the character's colour, framed by the stroked background. */
class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val textView: TextView = itemView.findViewById(R.id.tv_name)

    fun setBackgroundDrawable(background: GradientDrawable) {
        itemView.background = background
    }

    fun setTextColor(textColor: String) {
        textView.setTextColor(Color.parseColor(textColor))
    }

    fun bind(item: ContentPayload, disabled: Boolean) {
        textView.text = item.content
        itemView.isEnabled = !disabled
    }
}

/** A status row below or instead of the suggestions; [tapView] is the view that takes its tap. */
open class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tapView: View = itemView

    fun bind() {}
}

class MoreViewHolder(itemView: View) : FooterViewHolder(itemView)

class EmptyViewHolder(itemView: View) : FooterViewHolder(itemView)

class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val loadingView: SmallLoadingView = itemView.findViewById(R.id.loading)

    fun startLoading() {
        loadingView.startAnimation()
    }
}

/** The more row asks for further suggestions. */
class MoreClickListener(private val adapter: PromptAdapter) : View.OnClickListener {
    override fun onClick(view: View) = adapter.onMoreClick(view)
}

/** The empty row's button asks again. */
class EmptyClickListener(private val adapter: PromptAdapter) : View.OnClickListener {
    override fun onClick(view: View) = adapter.onRetryClick(view)
}
