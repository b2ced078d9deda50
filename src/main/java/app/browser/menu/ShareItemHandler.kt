/*
 * Implements SlotStore for a three-item share panel, matching a layout resource id against the
 * layout ids of three PanelItems. isOccupied binds that id's detail through the host. setOccupied
 * runs the matching FallbackAction, DeleteContent or ReportFeedback entry from dynamicMenus
 * through the host's menuModel, sets clickability and may close the menu.
 */
package app.browser.menu

import app.action.DeleteContent
import app.action.FallbackAction
import app.action.ReportFeedback
import app.callback2.PanelItem
import app.callback2.SharePanelController
import app.callback2.SlotStore

/**
 * 分享条目选择处理器。
 *
 * 根据选中条目的布局分发对应行为。
 */
class ShareItemHandler(
    private val host: BrowserMenuDialog,
    private val controller: SharePanelController,
    private val itemList: MenuData,
    private val firstItem: PanelItem?,
    private val secondItem: PanelItem?,
    private val thirdItem: PanelItem?,
    private val firstText: String,
    private val secondText: String,
    private val thirdText: String
) : SlotStore {

    /** 绑定条目详情，并返回该布局是否属于前两个条目 */
    override fun isOccupied(i: Int): Boolean {
        // Binding happens for every id, before the check, so ids that match no item are still
        // bound.
        host.bindItemDetail(controller, itemList, i)
        // A null item yields a null layout id, which never equals i, so that item cannot match.
        return i == firstItem?.getLayoutRes() || i == secondItem?.getLayoutRes()
    }

    /** 执行布局对应的动作；动作返回 true 时关闭菜单 */
    override fun setOccupied(i: Int) {
        var shouldClose = false
        // The third item is checked first, so if two items share a layout id, the earlier branch
        // wins.
        if (i == thirdItem?.getLayoutRes()) {
            val model = host.menuModel
            if (model != null) {
                // first throws NoSuchElementException when dynamicMenus holds no match; the other
                // branches behave the same way.
                val action = itemList.dynamicMenus.first { it is FallbackAction }
                shouldClose = model.handleAction(action, firstText)
            }
            // Clickability is set even when menuModel is null; only this branch disables it.
            controller.setClickable(false)
            if (shouldClose) host.closeMenu()
        } else if (i == firstItem?.getLayoutRes()) {
            val model = host.menuModel
            if (model != null) {
                val action = itemList.dynamicMenus.first { it is DeleteContent }
                shouldClose = model.handleAction(action, secondText)
            }
            controller.setClickable(true)
            if (shouldClose) host.closeMenu()
        } else if (i == secondItem?.getLayoutRes()) {
            val model = host.menuModel
            if (model != null) {
                val action = itemList.dynamicMenus.first { it is ReportFeedback }
                shouldClose = model.handleAction(action, thirdText)
            }
            controller.setClickable(true)
            if (shouldClose) host.closeMenu()
        }
    }
}
