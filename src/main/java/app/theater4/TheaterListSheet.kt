/*
 * Shows a bottom sheet listing theaters for one character. onCreateView inflates the layout and
 * tints its background from colorHex, then bindViews wires the title, close handle and footer and
 * adds the list fragment as a child. updateHeader later sets the title from a count and shows the
 * footer only for a non-empty source. onActivityCreated clears the container background and logs a
 * display event, and onDestroyView empties entries.
 */
package app.theater4

import com.wantalk.dralatec.R

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.stats.UbcEventLogger
import com.baidu.searchbox.unitedscheme.BaseRouter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TheaterListSheet(
    val characterId: String,
    val colorHex: String?,
    val sourceId: String?
) : BottomSheetDialogFragment() {

    var titleView: TextView? = null
    var footerView: View? = null

    /**
     * Built on first access, which is addListFragment, and then reused for the rest of this sheet
     * instance's life.
     */
    val listFragment by lazy {
        PageModelFactory(this)()
    }

    val entries: MutableMap<String, Any> = mutableMapOf<String, Any>()

    fun bindViews(view: View) {
        titleView = view.findViewById(R.id.txt_title)
        view.findViewById<View>(R.id.view_drag_down)?.setOnClickListener { onCloseClicked(it) }
        footerView = view.findViewById(R.id.fll_switch)
        addListFragment()
    }

    fun addListFragment() {
        childFragmentManager.run {
            beginTransaction().run {
                add(R.id.fl_list, listFragment)
                commit()
            }
        }
    }

    fun updateHeader(count: Int, source: String?) {
        if (count > 0) {
            // The header string takes the count as text, so a count of 3 is passed as "3". A count
            // of zero or below falls to the empty-list text.
            titleView?.text = String.format(getString(R.string.txt_theater_list_header, count.toString()))
        } else {
            titleView?.text = getString(R.string.txt_theater_list_empty)
        }
        // A null or empty source hides the footer and returns before any click listener is set.
        val validSource = source?.isNotEmpty() == true
        if (!validSource) {
            footerView?.visibility = View.GONE
            return
        }
        footerView?.visibility = View.VISIBLE
        // Does the same routing and click logging as onCreateTheaterClicked, using the source
        // captured here.
        footerView?.setOnClickListener {
            BaseRouter.b(context, source)
            UbcEventLogger.sendClickEvent(page = "chat_detail", value = "create_theater", ext = UbcEventLogger.buildBaseParams(characterId))
        }
    }

    fun onCreateTheaterClicked(source: String?, view: View?) {
        BaseRouter.b(context, source)
        UbcEventLogger.sendClickEvent(page = "chat_detail", value = "create_theater", ext = UbcEventLogger.buildBaseParams(characterId))
    }

    fun onCloseClicked(view: View?) {
        dismissAllowingStateLoss()
    }

    fun clearEntries() {
        entries.clear()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Clears the background of the view that holds the sheet, so the tinted drawable set in
        // onCreateView is what shows.
        val parentView = view?.parent as? View
        parentView?.setBackgroundColor(Color.TRANSPARENT)
        UbcEventLogger.sendDisplayEvent(page = "chat_detail", value = "theater_list", ext = UbcEventLogger.buildBaseParams(characterId))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_theater_list, container)
        context?.let { ctx ->
            val drawable = ContextCompat.getDrawable(ctx, R.drawable.shape_bottom_sheet_bg) as? GradientDrawable
            // Null, empty or a bare "#" go straight to the default color. An unparsable value such
            // as "#zz" makes parseColor throw, and the catch also returns the default.
            val color = if (!colorHex.isNullOrEmpty() && colorHex != "#") {
                try {
                    Color.parseColor(colorHex)
                } catch (throwable: Throwable) {
                    ContextCompat.getColor(ctx, R.color.theater_list_default_bg)
                }
            } else {
                ContextCompat.getColor(ctx, R.color.theater_list_default_bg)
            }
            drawable?.setColor(color)
            // If the resource is not a GradientDrawable, the cast yields null and the view gets no
            // background.
            view.background = drawable
        }
        bindViews(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.viewTreeObserver.addOnGlobalLayoutListener(BottomSheetExpandListener(view))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Entries are emptied with the view, so a recreated view starts with an empty map.
        clearEntries()
    }
}
