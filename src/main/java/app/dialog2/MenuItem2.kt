/*
 * One menu row that inflates its own view, shows the title and calls onClickListener on tap. It is
 * styled with the same resources BottomMenuDialog.refreshMenuItems reapplies on night mode
 * changes.
 */
package app.dialog2

import com.wantalk.dralatec.R

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.view.ViewUtils

class MenuItem2(var context: Context, var title: String, var onClickListener: () -> Unit) {
    /**
     * Inflating with a null parent drops the layout parameters declared on the XML root.
     */
    var rootView = LayoutInflater.from(context).inflate(2132214064, null)
    var titleView = rootView.findViewById<TextView>(R.id.item_title)
    var titleContainer = rootView.findViewById<LinearLayout>(R.id.title_container)

    init {
        titleView.text = title
        rootView.setOnClickListener(this::onItemClick)
        bindStyles()
    }

    private fun onItemClick(view: View?) {
        onClickListener()
    }

    // Applies the item background and the title text color
    fun bindStyles() {
        ViewUtils.applyBackground(titleContainer, 2131362069)
        ViewUtils.applyTextColor(titleView, 2131100288)
    }
}
