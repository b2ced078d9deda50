/*
 * Shows a bottom-sheet menu that hosts a share panel. The window is pinned to the bottom at full
 * width with half dimming. showMenu then builds a SharePanelController from the MenuData's source,
 * page and parsed ubcExt, fills its items, and attaches its view to the linear container. When
 * dynamicMenus is non-empty, each recognised action adds one item in list order; otherwise a fixed
 * set is used: copy-link, report and, for the host user, delete. The created items go to a handler
 * set as loginGate, and dismiss runs dismissCallback after the sheet closes.
 */
package app.browser.menu

import com.wantalk.dralatec.R

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.action.ActionFilter
import app.action.CopyLinkShare
import app.action.DefaultAction
import app.action.DeleteContent
import app.action.DownloadPicture
import app.action.FallbackAction
import app.action.ReportFeedback
import app.action.WxFriendShare
import app.action.WxTimelineShare
import app.callback2.PanelItem
import app.callback2.SharePanelController
import app.share.ShareContent
import app.share.ShareStatModel
import app.util4.SafeRunner
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.json.JSONObject

class BrowserMenuDialog(
    context: Context,
    themeResId: Int
) : BottomSheetDialog(context, themeResId) {

    /**
     * Kotlin lazy caches the first lookup, including a null result when the layout has no view
     * with this id.
     */
    @get:JvmName("lazyLinearContainer")
    private val linearContainer: LinearLayout? by lazy {
        findViewById<LinearLayout>(R.id.share_container)
    }

    @get:JvmName("lazyFrameContainer")
    private val frameContainer: FrameLayout? by lazy {
        findViewById<FrameLayout>(R.id.share_key_layout)
    }

    @JvmField
    var menuModel: ActionFilter? = null

    /**
     * Defaults to a no-op and runs after every dismiss, including those made through closeMenu and
     * dismissOnResult.
     */
    var dismissCallback: () -> Unit = {}

    /**
     * Window settings are applied before the content view is set, and both run at construction, so
     * callers need not call them.
     */
    init {
        configureWindow()
        initContentView()
    }

    fun configureWindow() {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.dimAmount = 0.5f
        // The attributes are read, changed and written back; with no window, every step is
        // skipped.
        window?.setAttributes(params)
    }

    fun initContentView() {
        // A tap outside the sheet cancels and closes it.
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.layout9_167)
    }

    override fun dismiss() {
        // The callback fires only after the parent dismiss has run.
        super.dismiss()
        dismissCallback.invoke()
    }

    fun updateMenu(menu: MenuData?) {
        // Old panel views are cleared first, so a null menu leaves the sheet empty rather than
        // showing stale items.
        getLinearContainer()?.removeAllViews()
        if (menu == null) return
        showMenu(menu)
    }

    fun getFrameContainer(): FrameLayout? = frameContainer
    fun getLinearContainer(): LinearLayout? = linearContainer

    fun closeMenu() = dismiss()

    fun showMenu(menu: MenuData) {
        // The ubcExt text is turned into a JSONObject inside SafeRunner.runSafely, and that result
        // becomes the extra data of the ShareStatModel alongside source and page.
        val ext = SafeRunner.runSafely(menu.ubcExt) { ObjectUtils.getObject(menu.ubcExt, JSONObject::class.java) }
        val pluginInfo = ShareStatModel(menu.source, menu.page, ext)
        val controller = SharePanelController(context, 0, pluginInfo)
        // Items must exist before the listeners are set and the view is attached; a non-empty
        // dynamicMenus selects the per-action path.
        if (menu.dynamicMenus.isNotEmpty()) addTypedActions(controller, menu) else addDefaultActions(controller, menu)
        controller.resultListener = CallbackAdapter(this)
        controller.onCloseCallback = DismissAction(this)
        // The view goes into the same container that updateMenu clears, and showPanel is called
        // last.
        getLinearContainer()?.addView(controller.getView())
        controller.showPanel()
    }

    fun addTypedActions(controller: SharePanelController, menu: MenuData) {
        // Each variable holds the last item built for its kind, or null when that kind is absent
        // or its icon failed to load; all of them are handed to ShareRefHandler.
        var reportMenu: PanelItem? = null
        var deleteMenu: PanelItem? = null
        var editMenu: PanelItem? = null
        var createNewMenu: PanelItem? = null
        var saveToAlbum: PanelItem? = null
        // Items are appended in dynamicMenus order, and a repeated action adds a second item. For
        // example, [CopyLinkShare, DeleteContent] gives the createItem(3) item followed by the
        // delete entry.
        menu.dynamicMenus.forEach { action ->
            when (action) {
                is WxFriendShare -> {
                    // These codes match the ones bindItemDetail handles: 0 for WxFriendShare, 1
                    // for WxTimelineShare and 3 for CopyLinkShare.
                    controller.items.add(controller.createItem(0))
                }
                is WxTimelineShare -> {
                    controller.items.add(controller.createItem(1))
                }
                is CopyLinkShare -> {
                    controller.items.add(controller.createItem(3))
                }
                is ReportFeedback -> {
                    val icon = ContextCompat.getDrawable(context, R.drawable.wmj)
                    val feedback = context.getString(R.string.jt4)
                    // An entry whose drawable cannot be loaded is left out of the panel entirely.
                    val menuItem = if (icon != null) controller.createValueItem(icon, feedback, "report_feedback") else null
                    reportMenu = menuItem
                    menuItem?.let { controller.items.add(it) }
                }
                is FallbackAction -> {
                    val icon = ContextCompat.getDrawable(context, R.drawable.wmm)
                    val longshot = context.getString(R.string.jt6)
                    val menuItem = if (icon != null) controller.createValueItem(icon, longshot, "long_image") else null
                    createNewMenu = menuItem
                    menuItem?.let { controller.items.add(it) }
                }
                is DeleteContent -> {
                    val label = context.getString(R.string.jt2)
                    val icon = ContextCompat.getDrawable(context, R.drawable.wmh)
                    val menuItem = if (icon != null) controller.createValueItem(icon, label, "delete") else null
                    deleteMenu = menuItem
                    menuItem?.let { controller.items.add(it) }
                }
                is DefaultAction -> {
                    val label = context.getString(R.string.jt3)
                    val icon = ContextCompat.getDrawable(context, R.drawable.wmi)
                    val menuItem = if (icon != null) controller.createValueItem(icon, label, "edit") else null
                    editMenu = menuItem
                    menuItem?.let { controller.items.add(it) }
                }
                is DownloadPicture -> {
                    val icon = ContextCompat.getDrawable(context, R.drawable.wrd)
                    val menuItem = if (icon != null) {
                        val label = context.getString(R.string.jt9)
                        controller.createValueItem(icon, label, "download_picture")
                    } else null
                    saveToAlbum = menuItem
                    menuItem?.let { controller.items.add(it) }
                }
            }
        }
        // The handler is set after the loop so that it receives the final item references.
        controller.loginGate = ShareRefHandler(this, controller, menu, reportMenu, deleteMenu, editMenu, saveToAlbum, createNewMenu)
    }

    fun addDefaultActions(controller: SharePanelController, menu: MenuData) {
        val longshot = context.getString(R.string.jt6)
        val reportIcon = ContextCompat.getDrawable(context, R.drawable.wmj)
        val reportLabel = context.getString(R.string.jt4)
        val reportMenu = if (reportIcon != null) controller.createValueItem(reportIcon, reportLabel, "report_feedback") else null
        val deleteLabel = context.getString(R.string.jt2)
        // Only the host user gets a delete entry
        val deleteIcon = if (menu.isHostUser) ContextCompat.getDrawable(context, R.drawable.wmh) else null
        val deleteMenu = if (deleteIcon != null) controller.createValueItem(deleteIcon, deleteLabel, "delete") else null
        // The list is replaced by a new one holding only the copy-link item, so any earlier
        // entries are dropped; report and delete follow, in that order.
        controller.items = arrayListOf(controller.createItem(3))
        reportMenu?.let { controller.items.add(it) }
        deleteMenu?.let { controller.items.add(it) }
        // No edit item exists on this path, so null fills that slot; the long-image label is
        // passed even though no long-image item is added.
        controller.loginGate = ShareItemHandler(this, controller, menu, deleteMenu, reportMenu, null, longshot, deleteLabel, reportLabel)
    }

    /**
     * Finds the first share action of the requested type and sets it as the controller's material.
     * If no such action exists the method returns early, and any type other than 0, 1 or 3 leaves
     * the material unchanged.
     */
    fun bindItemDetail(controller: SharePanelController, menu: MenuData, type: Int) {
        val material: ShareContent? = when (type) {
            0 -> {
                val share = menu.dynamicMenus.firstOrNull { it is WxFriendShare } as? WxFriendShare ?: return
                ShareContent(
                    type = 0,
                    title = share.title,
                    content = share.brief,
                    url = share.cover,
                    imageUrl = share.link
                )
            }
            1 -> {
                val share = menu.dynamicMenus.firstOrNull { it is WxTimelineShare } as? WxTimelineShare ?: return
                ShareContent(
                    type = 0,
                    title = share.title,
                    content = share.brief,
                    url = share.cover,
                    imageUrl = share.link
                )
            }
            3 -> {
                val share = menu.dynamicMenus.firstOrNull { it is CopyLinkShare } as? CopyLinkShare ?: return
                ShareContent(
                    type = 0,
                    label = share.copyShare
                )
            }
            else -> null
        }
        material?.let { controller.setMateriel(it) }
    }

    companion object {
        // Closes the dialog once the share panel reports a result
        @JvmStatic
        fun dismissOnResult(dialog: BrowserMenuDialog, success: Boolean, msg: String) {
            // success and msg are not read, so every result closes the menu, which also runs
            // dismissCallback.
            dialog.closeMenu()
        }
    }
}
