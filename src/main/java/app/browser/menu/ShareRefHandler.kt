/*
 * Implements SlotStore for a five-item share panel, mapping a layout resource id to one action
 * type from dynamicMenus. isOccupied binds the detail through the host and reports membership
 * among the five PanelItems. setOccupied runs the matching action through the host's menuModel
 * with that item's title and sets the controller's clickability. It then closes the menu once at
 * the end if the model returned true.
 */
package app.browser.menu

import app.action.DefaultAction
import app.action.DeleteContent
import app.action.DownloadPicture
import app.action.FallbackAction
import app.action.ReportFeedback
import app.callback2.PanelItem
import app.callback2.SharePanelController
import app.callback2.SlotStore

/**
 * 分享项引用查找处理器（回调）。
 *
 * 从 ref 中获取节点并调用行为，根据结果决定关闭菜单。
 */
class ShareRefHandler(
    private val host: BrowserMenuDialog,
    private val controller: SharePanelController,
    private val itemList: MenuData,
    private val firstRef: PanelItem?,
    private val secondRef: PanelItem?,
    private val thirdRef: PanelItem?,
    private val fourthRef: PanelItem?,
    private val fifthRef: PanelItem?
) : SlotStore {

    /** 绑定条目详情，并返回该布局是否属于这五个条目 */
    override fun isOccupied(i: Int): Boolean {
        host.bindItemDetail(controller, itemList, i)
        // A null ref gives a null layout id, which never equals the Int i, so it never matches.
        return i == firstRef?.getLayoutRes() ||
            i == secondRef?.getLayoutRes() ||
            i == thirdRef?.getLayoutRes() ||
            i == fourthRef?.getLayoutRes() ||
            i == fifthRef?.getLayoutRes()
    }

    /** 执行布局对应的动作；动作返回 true 时关闭菜单 */
    override fun setOccupied(i: Int) {
        var shouldClose = false
        // Branches are checked in the order first, fifth, second, third, fourth; with duplicate
        // layout ids, the earlier branch wins.
        if (i == firstRef?.getLayoutRes()) {
            val action = itemList.dynamicMenus.firstOrNull { it is ReportFeedback }
            // A missing action or a null menuModel yields null, which becomes false below, so the
            // menu stays open; firstOrNull never throws.
            val result = action?.let { host.menuModel?.handleAction(it, firstRef?.title) }
            shouldClose = result ?: false
            controller.setClickable(true)
        } else if (i == fifthRef?.getLayoutRes()) {
            val action = itemList.dynamicMenus.firstOrNull { it is FallbackAction }
            val result = action?.let { host.menuModel?.handleAction(it, fifthRef?.title) }
            shouldClose = result ?: false
            // Only the FallbackAction branch leaves the controller unclickable.
            controller.setClickable(false)
        } else if (i == secondRef?.getLayoutRes()) {
            val action = itemList.dynamicMenus.firstOrNull { it is DeleteContent }
            val result = action?.let { host.menuModel?.handleAction(it, secondRef?.title) }
            shouldClose = result ?: false
            controller.setClickable(true)
        } else if (i == thirdRef?.getLayoutRes()) {
            val action = itemList.dynamicMenus.firstOrNull { it is DefaultAction }
            val result = action?.let { host.menuModel?.handleAction(it, thirdRef?.title) }
            shouldClose = result ?: false
            controller.setClickable(true)
        } else if (i == fourthRef?.getLayoutRes()) {
            val action = itemList.dynamicMenus.firstOrNull { it is DownloadPicture }
            val result = action?.let { host.menuModel?.handleAction(it, fourthRef?.title) }
            shouldClose = result ?: false
            controller.setClickable(true)
        }
        // An id that matches no ref changes nothing: clickability is left as it was and
        // shouldClose stays false.
        if (shouldClose) host.closeMenu()
    }
}
