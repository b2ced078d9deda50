/*
 * Extension functions on MenuHost that build, show, refresh and log a bottom list menu, keeping
 * per-host state in a MenuState that the setters create on first write. showMenu resets the
 * shown-id record, picks or builds a callback, gathers scene items followed by ordered items
 * without hidden ones, and converts them for BottomListMenu. It then reloads the existing menu for
 * the same anchor or creates a new one. refreshMenu redoes this gathering for a given id, but only
 * while the popup is showing. handleItemClick lets the host handle a click first and otherwise
 * dispatches a built-in request; show and click events all go through logUbc.
 */
package app.menu2

import android.view.View
import app.menu.callback.MenuCallback
import app.menu.callback.MenuCallbackFactory
import app.menu.callback.MenuCancelCallback
import app.menu.item.BaseMenuItem
import app.menu.item.BottomMenuItem
import app.menu.item.ExtraMenuItem
import app.menu.item.WrappedMenuItem
import ui.ServiceLocator
import app.share.ShareImageStats
import com.baidu.android.common.menu.bottomlist.BottomCommonMenuItem
import com.baidu.android.common.menu.bottomlist.BottomListMenu
import com.baidu.android.ext.widget.PopupWindow
import com.baidu.searchbox.bottomlistmenu.menufunc.BottomListMenuScene
import com.baidu.searchbox.bottomlistmenu.menufunc.BuildInBottomMenuEnum
import com.baidu.ubc.UBCManager
import menu.MenuDispatcher
import org.json.JSONObject

/**
 * Only enabled items whose id maps to a built-in enum are logged, and each is recorded in shownIds
 * so a later refresh skips it. If shownIds is null, the null-safe checks let every item be logged
 * again on each call.
 */
fun MenuHost.reportMenuShow(menuItems: List<BottomMenuItem>) {
    menuItems.forEach { item ->
        if (!item.enabled) return@forEach

        // Each item is reported only once per show
        if (shownIds?.contains(item.id) == true) return@forEach

        val enum = BuildInBottomMenuEnum.fromId(item.id)
        enum?.let { e ->
            if (e === BuildInBottomMenuEnum.BOTTOM_MENU_SHARE_IMAGE) {
                ShareImageStats.reportShow()
            }
            logUbc("show", page, source, e.ubcValue)
            shownIds?.add(item.id)
        }
    }
    
    // -1 marks the cancel entry
    if (shownIds?.contains(-1) != true) {
        logUbc("show", page, source, "cancel")
        shownIds?.add(-1)
    }
    // Unlike the per-item and cancel rows, this row is logged on every call.
    logUbc("show", page, source, "")
}

/**
 * Ids without a built-in enum produce no click event.
 */
fun MenuHost.reportItemClick(menuItem: BottomMenuItem) {
    val enum = BuildInBottomMenuEnum.fromId(menuItem.id)
    enum?.let { e ->
        if (e === BuildInBottomMenuEnum.BOTTOM_MENU_SHARE_IMAGE) {
            ShareImageStats.reportClick()
        }
        logUbc("click", page, source, e.ubcValue)
    }
}

fun MenuHost.reportCancelClick() {
    logUbc("click", page, source, "cancel")
}

/**
 * A null list gives an empty list; only id, title and icon are carried over.
 */
private fun MenuHost.toCommonMenuItems(items: List<BottomMenuItem>?): List<BottomCommonMenuItem> {
    val list = mutableListOf<BottomCommonMenuItem>()
    items?.forEach { list.add(BottomCommonMenuItem(it.id, it.title, it.icon)) }
    return list
}

private fun MenuHost.toWrappedMenuItems(extras: List<ExtraMenuItem>?): List<WrappedMenuItem> {
    val list = mutableListOf<WrappedMenuItem>()
    extras?.forEach { list.add(WrappedMenuItem(it)) }
    return list
}

/**
 * Does nothing unless the popup exists and is showing.
 */
fun MenuHost.refreshMenu(id: Int) {
    val popupWindow = bottomListMenu
    if (popupWindow?.isShowing != true) return

    title = getTitle(id)
    scene = scene
    
    val sceneItems = scene?.getCommonMenuList(getExtContext(), ubcExtras)
    val orderedItems = getItemsFor(id, scene)
    
    // Scene items come first, then ordered items, with hidden ones dropped from both.
    val allItems = mutableListOf<BottomMenuItem>().apply {
        sceneItems?.forEach { if (!it.hidden) add(it) }
        orderedItems?.forEach { if (!it.hidden) add(it) }
    }
    menuItems = allItems
    
    extraItems = getExtraItemsFor(id)
    
    val commonItems = toCommonMenuItems(menuItems)
    val wrappedItems = toWrappedMenuItems(extraItems)
    
    bottomListMenu?.reloadMenu(
        title, 
        commonItems, 
        wrappedItems, 
        itemClickListener
    )
    
    // Because shownIds is not cleared here, only ids that newly appear are logged, plus the cancel
    // row if missing and the empty-value row.
    reportMenuShow(allItems)
}

fun MenuHost.handleItemClick(id: Int) {
    var item: BaseMenuItem? = null
    var isExtra = false
    
    // Regular items are searched first, so if an id is in both lists the regular item wins and
    // isExtra stays false.
    item = menuItems?.find { it.id == id }
    if (item == null) {
        item = extraItems?.find { it.id == id }
        if (item != null) {
            isExtra = true
        }
    }

    if (item != null) {
        // The built-in path below runs only for a non-extra, enabled BottomMenuItem that the host
        // did not handle, whose id maps to an enum, and for which createRequest returns a builder.
        val handled = onItemClick(anchor, item, isExtra)
        if (!isExtra && item is BottomMenuItem && !handled) {
            if (item.enabled) {
                val enum = BuildInBottomMenuEnum.fromId(item.id)
                enum?.let { e ->
                    createRequest(e)?.let { builder ->
                        builder.putParam("business_source", source)
                        val param = builder.build()
                        param.ubcExtras = ubcExtras
                        MenuDispatcher.dispatch(getExtContext(), item.id, param)
                        // The click is logged only after a dispatch.
                        reportItemClick(item)
                    }
                }
            }
        }
    }
}

/**
 * Each read makes a new listener and stores it in state, replacing the previous one.
 */
val MenuHost.itemClickListener: BottomListMenu.ItemClickListener
    get() {
        if (state == null) state = MenuState()
        return MenuItemClickListener(this).also { state?.itemClickListener = it }
    }

/**
 * LinkedHashMap keeps the parameters in insertion order. If building the JSON throws, the event is
 * still sent without "ext".
 */
fun MenuHost.logUbc(type: String, page: String, source: String, value: String) {
    val params = LinkedHashMap<String, String>()
    params["from"] = "tool"
    params["type"] = type
    params["page"] = page
    params["source"] = source
    params["value"] = value
    try {
        val extJson = JSONObject()
        extJson.put("scene", "na")
        params["ext"] = extJson.toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    val manager = ServiceLocator.get(UBCManager.SERVICE_REFERENCE) as UBCManager
    manager.onEvent("810", params)
}

/**
 * Reading any of these properties before a setter has run returns null.
 */
var MenuHost.anchor: View?
    get() = state?.anchor
    set(value) {
        if (state == null) state = MenuState()
        state?.anchor = value
    }

var MenuHost.bottomListMenu: BottomListMenu?
    get() = state?.bottomListMenu
    set(value) {
        if (state == null) state = MenuState()
        state?.bottomListMenu = value
    }

var MenuHost.menuItems: List<BottomMenuItem>?
    get() = state?.menuItems
    set(value) {
        if (state == null) state = MenuState()
        state?.menuItems = value
    }

var MenuHost.extraItems: List<ExtraMenuItem>?
    get() = state?.extraItems
    set(value) {
        if (state == null) state = MenuState()
        state?.extraItems = value
    }

var MenuHost.scene: BottomListMenuScene?
    get() = state?.scene
    set(value) {
        if (state == null) state = MenuState()
        state?.scene = value
    }

var MenuHost.title: String?
    get() = state?.title
    set(value) {
        if (state == null) state = MenuState()
        state?.title = value
    }

var MenuHost.callback: MenuCallback?
    get() = state?.callback
    set(value) {
        if (state == null) state = MenuState()
        state?.callback = value
    }

var MenuHost.ubcExtras: MutableMap<String, String>?
    get() = state?.ubcExtras
    set(value) {
        if (state == null) state = MenuState()
        state?.ubcExtras = value
    }

private var MenuHost.shownIds: MutableList<Int>?
    get() = state?.shownIds
    set(value) {
        if (state == null) state = MenuState()
        state?.shownIds = value
    }

/**
 * Passes no cancel callback, so a null callback stays null.
 */
fun MenuHost.showMenu(anchor: View, scene: BottomListMenuScene?, callback: MenuCallback?) {
    showMenu(anchor, scene, callback, null)
}

fun MenuHost.showMenu(
        anchor: View,
        scene: BottomListMenuScene?,
        callback: MenuCallback?,
        cancelCallback: MenuCancelCallback?
) {
    // Without a window token the call returns before any state changes.
    if (anchor.windowToken == null) return
    
    title = getTitle(0)
    this.scene = scene
    
    // shownIds is made non-null and then cleared, so each show starts the once-per-show record
    // from scratch.
    if (shownIds == null) {
        shownIds = mutableListOf()
    }
    shownIds?.clear()

    // Without a callback, one is built from the scene and the cancel callback
    this.callback = if (callback == null && scene != null && cancelCallback != null) {
        MenuCallbackFactory.create(scene, cancelCallback)
    } else {
        callback
    }

    // This clears the map but does not create one, so a null ubcExtras stays null when passed to
    // the scene.
    ubcExtras?.clear()

    if (this.callback != null) {
        // onShow runs before the items are gathered.
        this.callback?.onShow(this)
    }

    val sceneItems = scene?.getCommonMenuList(getExtContext(), ubcExtras)
    val orderedItems = getItemsFor(0, this.scene)
    
    val allItems = mutableListOf<BottomMenuItem>()
    sceneItems?.forEach { if (!it.hidden) allItems.add(it) }
    orderedItems?.forEach { if (!it.hidden) allItems.add(it) }
    
    menuItems = allItems
    extraItems = getExtraItemsFor(0)
    
    val commonItems = toCommonMenuItems(menuItems)
    val wrappedItems = toWrappedMenuItems(extraItems)
    
    val currentMenu = bottomListMenu
    // At this point this.anchor still holds the previous anchor, because the new one is stored
    // further down.
    if (currentMenu != null && anchor == this.anchor) {
        currentMenu.reloadMenu(title, commonItems, wrappedItems, itemClickListener)
    } else {
        bottomListMenu = BottomListMenu(anchor, title, commonItems, wrappedItems, itemClickListener)
        bottomListMenu?.mOnDismissListener = PopupWindow.OnDismissListener {
            // This reads this.anchor when the dismiss happens, so it hides whichever anchor was
            // stored last.
            this.anchor?.let { setViewVisible(it, false) }
        }
        bottomListMenu?.mOnCancelClickListener = View.OnClickListener {
            reportCancelClick()
            bottomListMenu?.dismiss()
        }
    }
    
    // The anchor is stored after the reuse check so that check compares against the previous show.
    this.anchor = anchor
    bottomListMenu?.showView()
    this.anchor?.let { setViewVisible(it, true) }
    
    reportMenuShow(allItems)
}
