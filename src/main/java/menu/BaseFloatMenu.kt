/*
 * Shows a float menu as a horizontal LinearLayout added into the anchor (or into the anchor's root
 * view when the anchor is not a ViewGroup), then placed through the subclass's layoutMenu. show
 * hides any menu already up, records anchor and scene, builds the row and fills it through
 * refreshMenuItems, which ends by calling updateMenuLocation. hideMenu detaches the row and clears
 * menuView. The anchor, currentScene and menuView fields are the state these extension functions
 * share, and menuView is null while no menu is shown.
 */
package menu

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.AbsoluteLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.searchbox.config.AppConfig
import com.baidu.searchbox.factory.BuildinFloatMenuResEnum
import com.baidu.searchbox.menuFunc.FloatMenuScene
import com.wantalk.dralatec.R
import app.sharemenu.MenuDataParser.MenuItemData

/**
 * A float menu: a row of items shown inside its anchor view, above the location that the
 * subclass gives (below it when there is no room above). The subclass lists the items, places
 * the row and takes each click.
 */
abstract class BaseFloatMenu {
    internal var anchor: View? = null
    internal var currentScene: FloatMenuScene? = null
    internal var menuView: LinearLayout? = null

    abstract fun createMenuItem(itemEnum: BuildinFloatMenuResEnum): MenuItemData?

    abstract fun setAnchorVisible(anchor: View, visible: Boolean)

    /**
     * Called from each item view's click listener, with the anchor that was current when the items
     * were built.
     */
    abstract fun onMenuItemClick(anchor: View, menuItem: MenuItem2): Boolean

    /**
     * Its items follow the scene's built-in ones in the row, and a null list counts as no items.
     */
    abstract fun buildMenuList(anchorId: Int, scene: FloatMenuScene?): List<MenuItem2>?

    abstract fun getExtContext(): Context

    /**
     * A null location leaves the menu where it is, because updateMenuLocation then returns without
     * laying it out.
     */
    abstract fun getLocation(anchorId: Int): MenuLocation?

    abstract fun layoutMenu(menuView: View, menuRect: Rect)

    companion object {
        // Read once, when the companion object is first used.
        val DEBUG = AppConfig.isDebug()
    }
}

fun BaseFloatMenu.getAnchorView(): View? = anchor

fun BaseFloatMenu.getCurrentScene(): FloatMenuScene? = currentScene

fun BaseFloatMenu.showMenu(anchor: View) = show(anchor, null)

fun BaseFloatMenu.showMenuWithScene(anchor: View, scene: FloatMenuScene) = show(anchor, scene)

fun BaseFloatMenu.hideMenu() {
    // The row is removed from whatever parent holds it, and anchor is not cleared, so
    // getAnchorView still returns the last anchor after hiding.
    menuView?.let { (it.parent as? ViewGroup)?.removeView(it) }
    menuView = null
    anchor?.let { setAnchorVisible(it, false) }
}

/** Lists the items again (the scene's built-in ones first) in the menu that is shown. */
fun BaseFloatMenu.refreshMenuItems(anchorId: Int) {
    // With no menu shown, or no anchor recorded, there is nothing to refresh.
    val row = menuView ?: return
    val anchor = anchor ?: return
    row.removeAllViews()
    // For example, a scene with the built-in item Copy and a subclass list of Search and Share
    // gives the row Copy, Search, Share.
    val items = currentScene?.buildinMenuItems.orEmpty() + buildMenuList(anchorId, currentScene).orEmpty()
    items.forEach { item ->
        row.addView(TextView(row.context).apply {
            text = item.title
            setTextColor(context.getColor(R.color.float_menu_text))
            // The padding is 12 dp at the sides and 6 dp above and below; at density 2.0 that is
            // 24 px and 12 px.
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding / 2, padding, padding / 2)
            setOnClickListener { onMenuItemClick(anchor, item) }
        })
    }
    // The row's size changes with its items, so it is placed again.
    updateMenuLocation(anchorId)
}

/** Places the menu at the subclass's location again, centred over it. */
fun BaseFloatMenu.updateMenuLocation(anchorId: Int) {
    val row = menuView ?: return
    val location = getLocation(anchorId) ?: return
    // Measured without constraints, so the row takes the width and height its items need.
    row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    // For example, with left 100, right 300 and width 120, the row starts at (400 − 120) / 2 =
    // 140. With left 0, right 50 and offsetX 10, the centred start of −35 is raised to 10.
    val left = maxOf(location.offsetX, (location.left + location.right - row.measuredWidth) / 2)
    // For example, with top 40, offsetY 8 and height 60, the row would start at −28, so it goes
    // below instead, at bottom + 8.
    var top = location.top - location.offsetY - row.measuredHeight
    if (top < 0) top = location.bottom + location.offsetY
    layoutMenu(row, Rect(left, top, left + row.measuredWidth, top + row.measuredHeight))
}

private fun BaseFloatMenu.show(anchor: View, scene: FloatMenuScene?) {
    // Only one row exists at a time; the previous anchor is told it is no longer showing a menu.
    hideMenu()
    this.anchor = anchor
    currentScene = scene
    val row = LinearLayout(getExtContext())
    row.setBackgroundResource(R.color.float_menu_background)
    menuView = row
    // The row is added at 0,0 with wrap-content size; its real position comes later through
    // layoutMenu.
    val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
    (anchor as? ViewGroup ?: anchor.rootView as ViewGroup).addView(row, AbsoluteLayout.LayoutParams(wrap, wrap, 0, 0))
    // The first fill passes anchor id 0 to buildMenuList and getLocation.
    refreshMenuItems(0)
    setAnchorVisible(anchor, true)
}
