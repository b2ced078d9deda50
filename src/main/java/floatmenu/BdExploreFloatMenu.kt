/*
 * Drives the floating menu shown over a text selection in an NgWebView, built on BaseFloatMenu.
 * setMenuType or updateMenuItemList choose a scene or an item list. showOrUpdateLocation then
 * stores the text, business tag and anchor rectangle, and either opens the menu, logging one show
 * event per item, or just moves it. The base menu reads items, location and layout back through
 * the overrides, and the showing flag, changed only in setAnchorVisible, decides between opening
 * and moving.
 */
package floatmenu

import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.widget.AbsoluteLayout
import com.baidu.android.util.devices.DeviceUtils
import com.baidu.searchbox.factory.BuildinFloatMenuResEnum
import com.baidu.searchbox.menuFunc.FloatMenuScene
import com.baidu.searchbox.ng.browser.NgWebView
import com.baidu.searchbox.ng.browser.explore.BdExplorePopView
import menu.BaseFloatMenu
import menu.MenuItem2
import menu.MenuLocation
import menu.getAnchorView
import menu.getCurrentScene
import menu.hideMenu
import menu.refreshMenuItems
import menu.showMenu
import menu.showMenuWithScene
import menu.updateMenuLocation
import app.sharemenu.MenuDataParser.MenuItemData
import ubc.UbcStatistics

class BdExploreFloatMenu(var ngWebView: NgWebView, var context: Context) : BaseFloatMenu() {

    /**
     * Either a BdExploreFloatMenuListener, which gets raw click ids and item creation, or a plain
     * ActionListener with copy, search and feedback callbacks.
     */
    var listener: BdExplorePopView.ActionListener? = null

    /**
     * Set on each showOrUpdateLocation call and sent with every show and click event.
     */
    private var businessTag: String = ""

    /**
     * Selection text from the latest showOrUpdateLocation call; stamped on created items and
     * passed to click handlers.
     */
    var text = ""

    /**
     * When non-null, opening the menu uses this scene instead of menuItems.
     */
    var scene: FloatMenuScene? = null

    companion object

    /**
     * One instance for the object's lifetime, cleared and refilled in place and handed out
     * directly by buildMenuList.
     */
    var menuItems = ArrayList<MenuItem2>()

    /**
     * Null until the first showOrUpdateLocation call, then reused.
     */
    var location: MenuLocation? = null

    var showing = false

    /**
     * Only a BdExploreFloatMenuListener supplies items, and its null result becomes an empty
     * MenuItemData; any other listener gives null. The selection text is always stamped on the
     * returned item.
     */
    override fun createMenuItem(itemEnum: BuildinFloatMenuResEnum): MenuItemData? {
        (listener as? BdExploreFloatMenuListener)?.let {
            val data = it.createMenuItem(itemEnum) ?: MenuItemData()
            data.text = text
            return data
        }
        return null
    }

    override fun setAnchorVisible(anchor: View, visible: Boolean) {
        showing = visible
    }

    /**
     * A BdExploreFloatMenuListener decides whether the click is consumed. A plain listener is
     * dispatched by id and always counts as consumed, and with no listener nothing is consumed.
     * Unconsumed built-in items run their own action, and every click is logged.
     */
    override fun onMenuItemClick(anchor: View, menuItem: MenuItem2): Boolean {
        var result = false
        listener?.let { listener ->
            if (listener is BdExploreFloatMenuListener) {
                result = listener.onMenuItemClick(text, menuItem.id)
            } else {
                when (menuItem.id) {
                    FloatMenuActionIds.copyId() -> listener.onCopy(text)
                    FloatMenuActionIds.searchId() -> listener.onSearch(text)
                    FloatMenuActionIds.wrongCharFeedbackId() -> listener.onWrongCharFeedback(text)
                }
                result = true
            }

        }
        // 开发者没有响应时消费事件
        if (result == false && menuItem is FloatMenuBuildinItem) {
            result = true
            menuItem.performAction(text)
        }


        // Built-in items log their enum's statistics value, custom items their ubcText.
        val ubcFrom: String? = when {
            menuItem.isBuildin -> {
                BuildinFloatMenuResEnum.valueOfId(menuItem.id)?.getUbcValue().toString()
            }
            else -> {
                menuItem.ubcText
            }
        }
        UbcStatistics.logClick(getBusinessTag(), "text", ubcFrom)

        return result
    }

    /**
     * Ignores both arguments and returns the live list, which may be empty.
     */
    override fun buildMenuList(anchorId: Int, scene: FloatMenuScene?): List<MenuItem2>? {
        if (DEBUG) {
            Log.i("BdExploreFloatMenu", "onBuildMenuList : ${menuItems.size}")
        }
        return menuItems
    }

    override fun getExtContext(): Context {
        return context
    }

    override fun getLocation(anchorId: Int): MenuLocation? {
        return location
    }


    /**
     * Shifts the rectangle by the anchor's scroll: a top of 100 with scrollY 300 becomes 400.
     * Without an anchor the rectangle is unchanged.
     */
    override fun layoutMenu(menuView: View, menuRect: Rect) {
        val anchor = getAnchorView()
        if (DEBUG) {
            Log.i(
                "BdExploreFloatMenu",
                "onMenuLayout menuRect: ${menuRect}\nonMenuLayout anchorView: $anchor"
            )
        }
        val scrollX = anchor?.scrollX ?: 0
        val scrollY = anchor?.scrollY ?: 0
        menuRect.offset(scrollX, scrollY)
        val lp = menuView.layoutParams
        if (DEBUG) {
            Log.i(
                "BdExploreFloatMenu",
                "onMenuLayout layoutParams: $lp\nonMenuLayout menuRect after offset: $menuRect"
            )

        }
        // Keeps AbsoluteLayout params in step so a later layout pass does not move the menu back.
        if (lp is AbsoluteLayout.LayoutParams) {
            lp.x = menuRect.left
            lp.y = menuRect.top
        }
        menuView.layout(menuRect.left, menuRect.top, menuRect.right, menuRect.bottom)

    }

    fun getBusinessTag(): String {
        if (DEBUG) {
            Log.i("BdExploreFloatMenu", "businessTag : $businessTag")
        }
        return businessTag
    }

    fun dismiss() {
        if (DEBUG) {
            Log.i("BdExploreFloatMenu", "dismiss")
        }
        hideMenu()
    }

    fun showOrUpdateLocation(
        anchorView: View, top: Int, bottom: Int, left: Int, right: Int, text: String,
        businessTag: String
    ) {
        if (DEBUG) {
            Log.i(
                "BdExploreFloatMenu",
                "showOrUpdateLocation left: $left ,top: $top ,right: $right ,bottom: $bottom ,text: $text"
            )
        }

        // Stored first, since item creation, clicks and statistics read them.
        this.text = text
        this.businessTag = businessTag

        // Created once with a 5 dp offset on each axis; later calls only overwrite the edges.
        if (location == null) {
            location = MenuLocation().apply {
                offsetX = DeviceUtils.ScreenInfo.dp2px(getExtContext(), 5f)
                offsetY = DeviceUtils.ScreenInfo.dp2px(getExtContext(), 5f)
            }
        }
        location?.let {
            it.left = left
            it.top = top
            it.right = right
            it.bottom = bottom
        }

        var menuList: List<MenuItem2>? = null
        // A scene wins over menuItems. The items logged are the ones shown, which are the scene's
        // built-in items when a scene is set.
        if (!showing) {
            this.scene?.let {
                showMenuWithScene(anchorView, it)
                menuList = getCurrentScene()?.buildinMenuItems
            } ?: run {
                showMenu(anchorView)
                menuList = menuItems
            }
            if (DEBUG) {
                Log.i(
                    "BdExploreFloatMenu",
                    "showOrUpdateLocation showMenu"
                )
            }
            menuList?.let { list ->
                if (list.isNotEmpty()) {
                    list.forEach { item ->
                        val ubcFrom: String? = when {
                            item.isBuildin -> {
                                BuildinFloatMenuResEnum.valueOfId(item.id)?.getUbcValue()
                                    .toString()
                            }
                            else -> {
                                item.ubcText
                            }
                        }
                        UbcStatistics.logShow(getBusinessTag(), "text", ubcFrom)
                    }
                }
            }

        } else {
            // Already open: reposition only, with no show events.
            updateMenuLocation(0)
            if (DEBUG) {
                Log.i(
                    "BdExploreFloatMenu",
                    "showOrUpdateLocation updateMenuLocation"
                )
            }
        }


    }

    /**
     * 1 uses the copy-and-search scene, 2 the copy, search and wrong-char feedback items, 3 and 4
     * one new-app copy item, and 5 clears everything; other codes change nothing.
     */
    fun setMenuType(menuType: Int) {
        when (menuType) {
            1 -> {
                updateMenuItemList(FloatMenuScene.COPY_AND_SEAECH, null)
            }
            2 -> {
                val menuList = arrayListOf<MenuItem2>()
                val items = FloatMenuItems.createItem(
                    BuildinFloatMenuResEnum.FLOAT_MENU_COPY,
                    null
                )
                val searchItems = FloatMenuItems.createItem(
                    BuildinFloatMenuResEnum.FLOAT_MENU_SEARCH,
                    null
                )
                val wrongCharFeedbackItems = FloatMenuItems.createItem(
                    BuildinFloatMenuResEnum.FLOAT_MENU_WRONG_CHAR_FEEDBACK,
                    null
                )
                menuList.add(items)
                menuList.add(searchItems)
                menuList.add(wrongCharFeedbackItems)
                updateMenuItemList(null, menuList)
            }
            3, 4 -> {

                val menuList = arrayListOf<MenuItem2>()
                val items = FloatMenuItems.createItem(
                    BuildinFloatMenuResEnum.FLOAT_MENU_NEW_APP_COPY,
                    null
                )
                menuList.add(items)
                updateMenuItemList(null, menuList)
            }
            5 -> {
                updateMenuItemList(null, null)
            }
        }
    }

    /**
     * Always replaces the scene, so passing a list clears any scene and the reverse also holds. A
     * null or empty list leaves menuItems empty, and an open menu refreshes at once.
     */
    fun updateMenuItemList(scene: FloatMenuScene?, menuList: List<MenuItem2>?) {
        this.scene = scene
        menuItems.clear()
        menuList?.let {
            if (it.isNotEmpty()) {
                menuItems.addAll(it)
            }
        }
        if (DEBUG) {
            Log.i("BdExploreFloatMenu", "updateMenuItemList item  : ${menuItems.size}")
        }
        if (showing) {
            refreshMenuItems(0)
        }
    }
}
