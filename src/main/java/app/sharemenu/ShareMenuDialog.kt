/*
 * Shows a bottom-sheet share menu. Construction sizes the window and inflates the layout.
 * setMenuData then stores the data and rebuilds a SharePanelController holding the link share
 * payload, a report entry and, when allowed, a delete entry. Panel slot clicks go through
 * MenuItemClickHandler to listener, while the panel's result callback and the back key close the
 * sheet through dismissMenu.
 */
package app.sharemenu

import com.wantalk.dralatec.R

import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import app.callback2.PanelItem
import app.callback2.SharePanelController
import app.share.ResultCallback
import app.share.ShareStatModel
import app.util4.SafeRunner
import sharedata.ShareUrlBuilder

class ShareMenuDialog(
    context: Context,
    theme: Int
) : BottomSheetDialog(context, theme), View.OnClickListener {

    var rootLayout: FrameLayout? = null
    var menuData: MenuData? = null
        private set
    /**
     * Holds the panel view; it is emptied before every rebuild.
     */
    var menuContainer: LinearLayout? = null
    /**
     * Receives each action with its label or param; returning false keeps the menu open.
     */
    var listener: MenuActionListener? = null

    init {
        setup(context)
    }

    // Runs setup once more after the primary constructor has already done so.
    constructor(context: Context) : this(context, R.style.dialog3) {
        setup(context)
    }

    fun setMenuData(data: MenuData?) {
        menuData = data
        populateMenu(menuData?.items)
    }

    fun populateMenu(items: ArrayList<MenuDataParser.MenuItemData?>?) {
        // Clearing first means a second setMenuData call replaces the panel instead of stacking
        // another one; with null menuData the container is simply left empty.
        menuContainer?.removeAllViews()
        if (menuData != null) {
            // Share statistics carry share_type "link" and the content's deleteNid, with the JSON
            // built inside SafeRunner.runSafely.
            val linkData = SharePanelController(context, 0, ShareStatModel(menuData?.source, null, SafeRunner.runSafely(JSONObject()) {
                put("share_type", "link")
                put("nid", menuData?.deleteNid)
            }))
            // The shared material is assembled from title, brief, cover, link and copyShare.
            val shareData = ShareUrlBuilder.build(menuData?.title, menuData?.brief, menuData?.cover, menuData?.link, menuData?.copyShare)
            linkData.setMateriel(shareData)
            
            var picItemRef = Ref.ObjectRef<PanelItem?>()
            val picIcon = ContextCompat.getDrawable(context, R.drawable.dark_share_image_58)
            val picText = context!!.getString(R.string.long_image)
            // The created picture item is not kept; its reference stays null.
            if (picIcon != null) {
                linkData.createValueItem(picIcon, picText, "long_image")
            }
            picItemRef.element = null

            var reportItem: PanelItem? = null
            val reportIcon = ContextCompat.getDrawable(context, R.drawable.dark_share_share_complain_58)
            val reportText = context!!.getString(R.string.report)
            if (reportIcon != null) {
                reportItem = linkData.createValueItem(reportIcon, reportText, "report_feedback")
            }

            var deleteItem: PanelItem? = null
            val deleteText = context!!.getString(R.string.dialog_delete)
            // The delete item is built only when canDelete is true and its drawable loads;
            // otherwise deleteItem stays null and the click handler ignores delete slots.
            if (menuData!!.canDelete) {
                val deleteIconRes = ContextCompat.getDrawable(context, R.drawable.dark_share_delete_58)
                if (deleteIconRes != null) {
                    deleteItem = linkData.createValueItem(deleteIconRes, deleteText, "delete")
                }
            }

            // The group from createItem(3) is set first, so the report and delete items appended
            // below come after it in the panel's item list.
            val groups = ArrayList<PanelItem>()
            groups.add(linkData.createItem(3))
            linkData.setItems(groups)

            if (reportItem != null) linkData.items.add(reportItem)
            if (deleteItem != null) linkData.items.add(deleteItem)

            // The handler receives the items and their labels so it can map a clicked layout id
            // back to an action.
            linkData.loginGate = MenuItemClickHandler(reportItem, deleteItem, picItemRef, this, picText, linkData, deleteText, reportText)

            // Any result reported by the panel closes the sheet.
            linkData.resultListener = ResultCallback { _, _ -> dismissMenu() }

            menuContainer?.addView(linkData.getView())
            linkData.showPanel()
        }
    }

    fun dismissMenu() {
        // Calls the dialog's own dismiss directly.
        super.dismiss()
    }

    fun configureWindow() {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val attributes = window?.attributes
        // A full-width sheet with content height, at the bottom.
        attributes?.gravity = Gravity.BOTTOM
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes?.dimAmount = 0.5f
        window?.attributes = attributes
    }

    fun initViews() {
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.layout_share_container)
        rootLayout = findViewById(R.id.container_layout)
        // The root must be focusable in touch mode to receive key events; only a back-key press
        // closes the sheet, and other keys return false so they are handled elsewhere.
        rootLayout?.isFocusableInTouchMode = true
        rootLayout?.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                dismissMenu()
                true
            } else {
                false
            }
        }
        menuContainer = rootLayout?.findViewById(R.id.share_menu_container)
    }

    fun setup(context: Context) {
        // The window is configured before the content view is inflated.
        configureWindow()
        initViews()
    }

    override fun onClick(v: View) {
        val item = v.tag
        if (item is MenuDataParser.MenuItemData) {
            // Items without an action are ignored.
            val action = item.action ?: return
            // Because the test is != false, a null listener also dismisses: null != false is true,
            // so the menu closes; only an explicit false keeps it open.
            if (listener?.onAction(action, item.param) != false) {
                dismissMenu()
            }
        }
    }
}
