/*
 * Drives the share and action menu shown over a browser detail page. postOnUiThread parses the
 * menu data, builds a dialog through ShareDialogFactory and routes each chosen action into
 * handleMenuItem. handleMenuItem dispatches by action type to sharing, clipboard copy, feedback
 * routing, long-image capture or chunked picture saving. The two capture paths make the dialog
 * non-cancelable and show a loading panel near the bottom of the activity's content view;
 * dismissDialog undoes both. The dialog field keeps the most recently shown dialog so later calls
 * can reach it.
 */
package app.browser3

import com.wantalk.dralatec.R

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.share.ShareContent
import app.share.DefaultProvider
import com.baidu.android.util.concurrent.UiThreadUtils
import com.baidu.android.util.connect.NetWorkUtils
import com.baidu.android.util.devices.DeviceUtils
import com.baidu.newapp.appframework.BaseActivity
import com.baidu.searchbox.unitedscheme.SchemeRouter
import app.device2.ClipboardHelper
import app.ui.view.removeFromParent
import app.view2.BrowserContainer
import org.json.JSONException
import org.json.JSONObject
import app.callback5.FeedbackButtonHelper
import app.action.ActionBase
import app.action.ActionFilter
import app.action.CopyLinkShare
import app.action.DownloadPicture
import app.action.FallbackAction
import app.action.ReportFeedback
import app.action.WxFriendShare
import app.action.WxTimelineShare
import app.screenimg.ChunkedImageSaver
import app.screenimg.ScreenImgController
import app.browser.menu.BrowserMenuDialog
import app.browser.menu.MenuData
import app.browser.menu.ShareDialogFactory
import app.ui.util.DialogManager
import app.ui.util.showErrorToast
import app.ui.util.showToastByIdAlways
import app.util4.SafeRunner
import app.link.bridge.LoggerLocator

/**
 * Its helpers are created lazily, so a presenter whose menu is never used inflates no panel and
 * builds no capture controllers.
 */
class DetailMenuPresenter(val context: BaseActivity, val model: BrowserContainer) {
    val clipboard: ClipboardHelper by lazy { ClipboardHelper() }
    val container: FrameLayout? by lazy { context.findViewById<FrameLayout>(android.R.id.content) }
    /**
     * Inflated without a parent and reused across requests; showPanel attaches it and hidePanel
     * detaches it.
     */
    val panel: View? by lazy { View.inflate(context, R.layout.browser_detail_loading, null) }
    val longImagePresenter: ScreenImgController by lazy { ScreenImgController(context, model) }
    /**
     * The saver is given dismissDialog as its callback, so the panel and the menu close when it
     * calls back.
     */
    val linkPresenter: ChunkedImageSaver by lazy { ChunkedImageSaver(context, model) { dismissDialog() } }
    var dialog : BrowserMenuDialog? = null
    /**
     * Optional external hook that receives the menu type, the action and the log params; returning
     * true counts the item as handled even when no branch here acted.
     */
    var menuListener : ((key: String, action: ActionBase, ext: JSONObject) -> Boolean)? = null

    /**
     * Wraps the item key and its params as {"menuItem": ..., "ext": ...} for debug logging, and
     * returns null if building the JSON throws.
     */
    fun buildMenuItem(menuItem: String, ext: JSONObject?): JSONObject? {
        try {
            return JSONObject().apply {
                put("menuItem", menuItem)
                put("ext", ext)
            }
        } catch (e: JSONException) {
            return null
        }
    }

    /**
     * Returns true when the item was consumed, either by a branch here or by menuListener; the
     * dialog receives this result through its ActionFilter.
     */
    fun handleMenuItem(action: ActionBase, menu: MenuData, params: JSONObject): Boolean {
        var ret = false



        if (action is WxFriendShare) {
            val menuItem = buildMenuItem("wx_friend", params)
            LoggerLocator.getLogger().d(TAG, "browser detail menu item: $menuItem")
            ret = true

            val shareContent = ShareContent(
                type = 0,
                title = action.title,
                content = action.brief,
                url = action.cover,
                imageUrl = action.link,
                count = 2
            )

            // Friend shares open the provider's secondary entry, while timeline shares open the
            // primary entry; both build the same content with count 2.
            DefaultProvider.getDefault().openSecondary(context, menu.source, shareContent, null)
        } else if (action is WxTimelineShare) {
            val menuItem = buildMenuItem("wx_timeline", params)
            LoggerLocator.getLogger().d(TAG, "browser detail menu item: $menuItem")


            ret = true
            val shareContent = ShareContent(
                type = 0,
                title = action.title,
                content = action.brief,
                url = action.cover,
                imageUrl = action.link,
                count = 2
            )

            DefaultProvider.getDefault().openPrimary(context, menu.source, shareContent, null)
        } else if (action is CopyLinkShare) {
            val menuItem = buildMenuItem("copy_link", params)
            LoggerLocator.getLogger().d(TAG, "browser detail menu item: $menuItem")
            clipboard.copyText(action.copyShare)
            showToastByIdAlways(context, R.string.browser_detail_share_link_copied)
            ret = true
        } else if (action is ReportFeedback) {
            // The feedback URL is built from the item's deleteNid and handed to the scheme router.
            val url = FeedbackButtonHelper.buildFeedbackUrl(action.deleteNid)
            SchemeRouter.a(context, url)
            ret = true

        } else if (action is FallbackAction) {

            // While a capture is already running, another tap does nothing and ret stays false.
            if (!longImagePresenter.isLoading()) {

                // When offline, the network error toast is shown and the item counts as handled
                // without starting a capture.
                if (!NetWorkUtils.isConnected(context)) {
                    val msg = context.getResources().getString(R.string.network_error_msg)
                    showErrorToast(context, msg)
                    ret = true

                } else {
                    // Locking the dialog keeps it from being dismissed mid-capture; ret stays
                    // false on this path.
                    dialog?.setCancelable(false)
                    showPanel()
                    longImagePresenter.startLoading()
                    // For example, a menu source of "feed" gives the title "feed_long_image".
                    longImagePresenter.title = menu.source + "_long_image"
                    val extraParams =
                        SafeRunner.runSafely(JSONObject()) {
                            put("type", "long_image")
                        }

                    // The subtitle carries the serialized params, {"type":"long_image"} when the
                    // put succeeds.
                    longImagePresenter.subtitle = extraParams.toString()
                }
            }

        } else if (action is DownloadPicture) {
            ret = shareLink(action)
        }

        // the external listener is notified for every item, handled here or not
        val handledByListener = menuListener?.invoke(menu.type ?: "", action, params) ?: false

        return ret || handledByListener
    }

    /**
     * Hides the panel and then detaches it, so the next showPanel starts from a panel with no
     * parent.
     */
    fun hidePanel() {
        panel?.visibility = View.GONE
        panel?.removeFromParent()
    }

    fun dismissDialog() {
        hidePanel()
        dialog?.closeMenu()
    }

    /**
     * Only the offline case returns true; it returns false both when a save is already running and
     * after a new request starts.
     */
    fun shareLink(action: DownloadPicture): Boolean {
        if (linkPresenter.isLoading) return false
        if (!NetWorkUtils.isConnected(context)) {
            val msg = context.getResources().getString(R.string.network_error_msg)
            showErrorToast(context, msg)
            return true
        } else {
            dialog?.setCancelable(false)
            showPanel()
            // Asks for the picture identified by action.key in action.totalChunks pieces.
            linkPresenter.requestChunks(action.key, action.totalChunks)
            return false
        }
    }

    fun cancelLongImage() {
        longImagePresenter.dismissDialog()
    }

    /**
     * Places the panel bottom-centre in the content frame, 190dp above its bottom edge.
     */
    fun showPanel() {
        val lparams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lparams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        lparams.bottomMargin = DeviceUtils.ScreenInfo.dp2px(context, 190f)

        // Detaching first matters because addView throws IllegalStateException for a view that
        // already has a parent.
        panel?.removeFromParent()
        container?.addView(panel, lparams)
        panel?.visibility = View.VISIBLE
    }

    /**
     * Parsing and dialog creation run on the UI thread because they create views, so the caller
     * may be on any thread.
     */
    fun postOnUiThread(paramsObj: JSONObject) {
        UiThreadUtils.runOnUiThread {
            val menu = MenuData.parseMenuData(paramsObj)

            val dialog = ShareDialogFactory.instance.createDialog(context, menu.isMaskHidden)
            dialog.updateMenu(menu)
            dialog.menuModel = object : ActionFilter {
                // Every action is handled with menu.ubcExt as its params, whatever menuId is
                // passed.
                override fun handleAction(action: ActionBase, menuId: String?) = handleMenuItem(action, menu, menu.ubcExt)
            }
            // Closing the dialog also cancels any long-image capture.
            dialog.dismissCallback = { cancelLongImage() }
            dialog.setOnDismissListener { }
            DialogManager.show(dialog, context)

            // The reference is stored after showing, replacing any earlier dialog.
            this.dialog = dialog
        }
    }

    companion object {
        private const val TAG = "b_d_MenuPresenter"
    }
}
