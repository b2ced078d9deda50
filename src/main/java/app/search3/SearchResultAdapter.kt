/*
 * Adapts a flat list of LayoutModel rows to a header/footer adapter, resolving each row's layout
 * string through the LayoutCollection. A row's layout gives its view type. On creation the view
 * type maps back to a layout, and that layout's definition creates the view. On bind, the same
 * definition's binder fills it. replaceData swaps the whole list and redraws everything.
 */
package app.search3

import com.wantalk.dralatec.R

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.newapp.search.template.character.SearchCharacterView
import com.baidu.newapp.search.template.footer.SearchResultFooter
import com.baidu.newapp.search.template.prompt.SearchPromptView
import com.baidu.newapp.search.template.title.SearchResultTitle
import app.loadmore.HeaderFooterAdapter
import app.loadmore.BaseCharacterViewHolder
import app.view3.LayoutCollection
import app.view3.LayoutModel

class SearchResultAdapter(
    private val context: Context,
    private val tplRegister: LayoutCollection
) : HeaderFooterAdapter() {

    private val dataList = ArrayList<LayoutModel>()
    private var onPositionChanged: ((Int, Int) -> Unit)? = null


    override fun getInnerItemCount(): Int {
        return dataList.size
    }

    override fun getInnerItemViewType(position: Int): Int {
        val layout = dataList[position].layout
        return tplRegister.getViewType(layout)
    }

    override fun bindInnerViewHolder(holder: BaseCharacterViewHolder, position: Int) {
        onPositionChanged?.invoke(position, dataList.size)
        // A layout with no registered definition or binder leaves the row unbound instead of
        // failing.
        val viewDefinition = tplRegister.getDefinition(dataList[position].layout)
        viewDefinition?.dataBinder?.bind(holder.itemView, dataList[position])
    }

    override fun createInnerViewHolder(parent: ViewGroup, viewType: Int): BaseCharacterViewHolder {
        val layout = tplRegister.getLayout(viewType)
        val viewDefinition = tplRegister.getDefinition(layout)
        // An unknown view type still yields a holder, backed by an empty plain View.
        val view = viewDefinition?.viewCreator?.invoke(parent.context) ?: View(parent.context)
        val baseParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        // Margins are chosen by view class. getDimension returns pixels as a float, and toInt
        // drops the fraction. Views of any other class get no layout params here, so the parent
        // RecyclerView applies its default params.
        when (view) {
            is SearchPromptView, is SearchCharacterView -> {
                val topMargin = parent.context.resources.getDimension(R.dimen.dp_16).toInt()
                val params = ConstraintLayout.LayoutParams(baseParams)
                params.topMargin = topMargin
                view.layoutParams = params
            }

            is SearchResultTitle -> {
                val templateTopMargin =
                    parent.context.resources.getDimension(R.dimen.dp_32).toInt()
                val params = LinearLayout.LayoutParams(baseParams)
                params.topMargin = templateTopMargin
                view.layoutParams = params
            }

            is SearchResultFooter -> {
                val param = LinearLayout.LayoutParams(baseParams)
                param.topMargin = parent.context.resources.getDimension(R.dimen.dp_40).toInt()
                param.bottomMargin = parent.context.resources.getDimension(R.dimen.dp_32).toInt()
                view.layoutParams = param

            }

        }

        return BaseCharacterViewHolder(view)
    }

    /**
     * The adapter keeps its own list, so later changes to the caller's list are not seen, though
     * the items themselves are shared. notifyDataSetChanged rebinds every row without item
     * animations.
     */
    fun replaceData(datas: ArrayList<LayoutModel>) {
        dataList.clear()
        dataList.addAll(datas)

        notifyDataSetChanged()
    }
}
