/*
 * A bottom sheet that lists menu item views under an optional title and restyles itself when night
 * mode changes. Construction sets up the bottom-anchored window, inflates the layout, caches the
 * title area, divider and menu container, and applies styles once. Items are appended with
 * addMenuItem before show, and show fills the title only when it is non-null. While attached to a
 * window, the dialog is subscribed to NightModeHelper under nightModeKey. Each mode change
 * reapplies styles to the title area, the divider, the navigation bar and every item already
 * added. Every dismiss also invokes onDismissListener.
 */
package app.dialog2

import com.wantalk.dralatec.R

import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.android.util.devices.DeviceUtils.OSInfo
import com.baidu.searchbox.skin.NightModeHelper
import com.baidu.searchbox.skin.callback.NightModeChangeListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.view.ViewUtils

class BottomMenuDialog : BottomSheetDialog, View.OnClickListener, NightModeChangeListener {
    var contentLayout: FrameLayout? = null
    var titleView: TextView? = null
    var title: String? = null
    var titleContainer: LinearLayout? = null
    var divider: View? = null
    var menuContainer: LinearLayout? = null
    var onDismissListener: (() -> Unit)? = null

    // Key under which this dialog subscribes to night mode changes
    var nightModeKey: Any = Any()

     constructor(context: Context) : this(context, 2131624168) {
        setup(context)
    }

     constructor(context: Context, theme: Int) : super(context, theme) {
        setup(context)
    }

    fun setup(context: Context) {
        configureWindow()
        initViews()
    }

    fun configureWindow() {
        window?.decorView?.setPadding(0, 0, 0, 0)

        window?.attributes?.let {
            it.gravity = Gravity.BOTTOM
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.dimAmount = 0.5f
            window?.attributes = it
        }
    }

    fun initViews() {
        setCanceledOnTouchOutside(true)
        setContentView(2132213999)

        contentLayout = findViewById(R.id.content_container)
        contentLayout?.isFocusableInTouchMode = true
        contentLayout?.setOnKeyListener(this::handleBackKey)

        titleView = contentLayout?.findViewById(R.id.title)
        menuContainer = contentLayout?.findViewById(R.id.menu_items_container)
        titleContainer = contentLayout?.findViewById(2131428864)
        divider = contentLayout?.findViewById(R.id.divider)

        refreshStyle()
    }

    /**
     * Only ACTION_DOWN of the back key is consumed and dismisses the dialog; every other event
     * returns false.
     */
    private fun handleBackKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        return if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss()
            true
        } else {
            false
        }
    }

    /**
     * A MenuItem2's rootView can have only one parent, so adding the same item twice, or to two
     * dialogs, makes addView throw. If menuContainer was not found, the item is silently dropped.
     */
    fun addMenuItem(menuItem: MenuItem2) {
        menuContainer?.addView(menuItem.rootView)
    }

    override fun show() {
        // When title is null, the title view keeps whatever visibility and text the layout gives
        // it.
        title?.let {
            titleView?.text = it
            titleView?.visibility = View.VISIBLE
        }
        super.show()
    }

    /**
     * The listener fires after super.dismiss on every dismissal, including the back-key path and
     * onClick.
     */
    override fun dismiss() {
        super.dismiss()
        onDismissListener?.invoke()
    }

    fun applyNavBarColor() {
        // The navigation bar color is changed only when OSInfo reports that the platform supports
        // it.
        if (OSInfo.supportsNavigationBarColor() && this.context.resources != null) {
            window?.navigationBarColor = this.context.resources.getColor(2131100221)
        }
    }

    /**
     * Restyles the dialog's own chrome. It runs once from initViews and again on every night mode
     * change.
     */
    fun refreshStyle() {
        ViewUtils.applyBackground(titleContainer, 2131362068)
        ViewUtils.applyBackground(divider, 2131362070)
        titleView?.let {
            ViewUtils.applyTextColor(it, 2131100292)
        }
        applyNavBarColor()
    }

    // Re-applies the item styles to every menu item already added
    fun refreshMenuItems() {
        // It looks up the same ids and applies the same resources as MenuItem2.bindStyles, so the
        // two must change together. A null child is skipped.
        menuContainer?.let {
            val childCount = it.childCount
            for (i in 0 until childCount) {
                val menuItemView = it.getChildAt(i) ?: continue
                val textView = menuItemView.findViewById<TextView>(R.id.item_title)
                val container = menuItemView.findViewById<LinearLayout>(R.id.title_container)
                ViewUtils.applyBackground(container, 2131362069)
                ViewUtils.applyTextColor(textView, 2131100288)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The subscription here is paired with the unsubscribe in onDetachedFromWindow, so
        // callbacks arrive only while the dialog is on screen.
        NightModeHelper.subscribeNightModeChangeEvent(nightModeKey, this)
    }

    override fun onClick(v: View) {
        dismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        NightModeHelper.unsubscribeNightModeChangeEvent(nightModeKey)
    }

    /**
     * The chrome is restyled first, then every existing item.
     */
    override fun onNightModeChanged(isNightMode: Boolean) {
        refreshStyle()
        refreshMenuItems()
    }
}
