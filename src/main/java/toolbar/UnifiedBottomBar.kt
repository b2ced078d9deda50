/*
 * Builds a horizontal row of equal-width text buttons, one for each element the host's option
 * lists, and keys them by element so the setters below can change one button at a time. A click
 * goes to the host first. A back or floating-back click the host does not handle falls through to
 * the activity's back press. The attach helper stacks the content above the bar and records the
 * bar in the screen's ToolbarStates entry, where ImmersiveModeChecker.getBottomBar finds it.
 */
package toolbar

import android.app.Activity
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import barstyle.StyleConfig
import com.baidu.searchbox.unifiedtoolbar.base.BarElementClickContext
import com.baidu.searchbox.unifiedtoolbar.base.BottomBarElementID
import com.wantalk.dralatec.R

/**
 * The unified bottom bar of a UnifiedToolbarHost screen: one button per element of the screen's
 * option. A tap goes to the screen; a back button the screen leaves alone closes it.
 */
class UnifiedBottomBar(private val activity: Activity, private val host: UnifiedToolbarHost) : LinearLayout(activity) {
    /**
     * Insertion order follows the option's element order. A duplicate id keeps only its last
     * button here, though every button is added to the row.
     */
    private val buttons = LinkedHashMap<BottomBarElementID, TextView>()
    /**
     * Holds the titles that cancelFuncButtonLoading restores. Only back buttons and titles set
     * through setFuncButtonTitle are recorded.
     */
    private val titles = HashMap<BottomBarElementID, CharSequence>()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 12dp in pixels, so at density 2 this is 24px on each side.
        val pad = (12 * resources.displayMetrics.density).toInt()
        for (id in host.getBottomBarOption().elements) {
            val button = TextView(activity)
            button.gravity = Gravity.CENTER
            button.setPadding(pad, pad, pad, pad)
            if (id == BottomBarElementID.ELEMENT_ID_BACK || id == BottomBarElementID.FLOATING_BACK_BTN) {
                button.setText(R.string.bottom_bar_back)
                titles[id] = button.text
            }
            button.setOnClickListener { view ->
                val handled = host.onBottomBarElementClickEvent(BarElementClickContext(id, view))
                if (!handled && (id == BottomBarElementID.ELEMENT_ID_BACK || id == BottomBarElementID.FLOATING_BACK_BTN)) {
                    activity.onBackPressed()
                }
            }
            buttons[id] = button
            // Zero width with weight 1 splits the row's width evenly among the buttons.
            addView(button, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setFuncButtonVisible(id: BottomBarElementID, visible: Boolean) {
        buttons[id]?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setElementEnabled(id: BottomBarElementID, enabled: Boolean) {
        buttons[id]?.isEnabled = enabled
    }

    fun setFuncButtonTitle(id: BottomBarElementID, title: CharSequence) {
        titles[id] = title
        buttons[id]?.text = title
    }

    fun setFuncButtonStyle(id: BottomBarElementID, style: StyleConfig) {
        val button = buttons[id] ?: return
        if (style.backgroundRes != 0) button.setBackgroundResource(style.backgroundRes)
        if (style.textColorRes != 0) {
            val normal = resources.getColor(style.textColorRes)
            val pressed = if (style.pressedTextColorRes != 0) resources.getColor(style.pressedTextColorRes) else normal
            // The pressed state comes first because a ColorStateList uses the first state set that
            // matches. The empty set matches every other state.
            button.setTextColor(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()), intArrayOf(pressed, normal)))
        }
    }

    /** The button shows that its work is running, in place of its title. */
    fun startFuncButtonLoading(id: BottomBarElementID) {
        buttons[id]?.setText(R.string.bottom_bar_loading)
    }

    fun cancelFuncButtonLoading(id: BottomBarElementID) {
        // A button with no recorded title ends up blank.
        buttons[id]?.text = titles[id] ?: ""
    }

    fun setFuncButtonTextVisible(id: BottomBarElementID, visible: Boolean) {
        val button = buttons[id] ?: return
        // Alpha 0 hides the text, but the button keeps its size and still takes clicks.
        button.setTextColor(button.textColors.withAlpha(if (visible) 255 else 0))
    }

    companion object {
        /** Puts the screen's bottom bar under its content and returns the two together. */
        @JvmStatic
        fun attach(activity: Activity, host: UnifiedToolbarHost, content: View): View {
            val bar = UnifiedBottomBar(activity, host)
            // The bar is recorded so that other helpers can find it. The content then takes all
            // the height left above the bar.
            ToolbarStates.of(activity).bottomBar = bar
            val root = LinearLayout(activity)
            root.orientation = VERTICAL
            root.addView(content, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
            root.addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            return root
        }
    }
}
