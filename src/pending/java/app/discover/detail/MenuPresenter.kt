/*
 * Drives the share menu of a browser detail page and the actions chosen from it. postShowMenu hops
 * to the UI thread, where showMenu builds a MenuItemData from the JSON parameters, hands it and a
 * listener to the ShareMenuDialog, and shows the dialog. handleMenuItem then dispatches a chosen
 * action: copying the item URL, asking to confirm a delete on the main handler, opening a feedback
 * URL, or setting up the long-image task while a bottom bar is shown over a container. The
 * clipboard, dialog, container, bottom bar and long-image task are built lazily by provider
 * objects given this presenter, and are reached through the getters. Every method first offers the
 * call to the static interceptor `$ic` and uses its result when non-null.
 */
package app.discover.detail

import com.wantalk.dralatec.R

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.browser.js.LongImageTask
import app.feedback.FeedbackHelper
import app.sharemenu.MenuDataParser.MenuItemData
import app.sharemenu.ShareMenuDialog
import browser.container.BrowserContainer
import clipboard.ClipboardHelper
import com.baidu.android.util.concurrent.UiThreadUtils
import com.baidu.android.util.connect.NetWorkUtils
import com.baidu.android.util.devices.DeviceUtils
import com.baidu.newapp.appframework.BaseActivity
import com.baidu.searchbox.unitedscheme.SchemeRouter
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage
import com.baidu.titan.sdk.runtime.FieldHolder
import com.baidu.titan.sdk.runtime.Interceptable
import com.baidu.titan.sdk.runtime.TitanRuntime
import json.JsonBuilder
import logging.Logger
import org.json.JSONException
import org.json.JSONObject
import ui.DialogShower
import ui.ToastUtils
import app.ui.view.removeFromParent

class MenuPresenter(context: BaseActivity, menuSource: BrowserContainer?) {
    @Transient
    @JvmField
    var `$fh`: FieldHolder? = null

    private lateinit var context: BaseActivity
    private var menuSource: BrowserContainer? = null
    /**
     * Lazy delegates defer building each helper until its getter is first called; each Lazy then
     * returns the same instance on every later call.
     */
    private lateinit var clipboard: Lazy<ClipboardHelper>
    private lateinit var dialog: Lazy<ShareMenuDialog>
    private lateinit var bottomBarContainer: Lazy<FrameLayout?>
    private lateinit var bottomBar: Lazy<View?>
    private lateinit var longImage: Lazy<LongImageTask>

    init {
        // A Titan patch may take over the whole constructor body.
        var intercepted = false
        val interceptable = `$ic`
        if (interceptable != null) {
            val initContext = TitanRuntime.newInitContext()
            initContext.initArgs = arrayOf<Any?>(context, menuSource)
            interceptable.invokeUnInit(65537, initContext)
            if ((initContext.flag and 1) != 0) {
                initContext.thisArg = this
                interceptable.invokeInitBody(65537, initContext)
                intercepted = true
            }
        }
        if (!intercepted) {
            this.context = context
            this.menuSource = menuSource
            // Each provider receives this presenter, so it can reach the context and the other
            // members when it first runs.
            clipboard = lazy(DetailModelProvider(this))
            dialog = lazy(DetailPresenterProvider(this))
            bottomBarContainer = lazy(DetailContainerProvider(this))
            bottomBar = lazy(DetailViewInflater(this))
            longImage = lazy(DetailDialogProvider(this))
        }
    }

    /**
     * Returns true for copy, delete, feedback, unknown actions and generate_pic while offline;
     * returns false when a long image is already running or after generation has been set up.
     */
    fun handleMenuItem(action: String, menuItem: MenuItemData, callbackData: JSONObject): Boolean {
        `$ic`?.invokeLLL(1048576, this, action, menuItem, callbackData)?.let { return it.booleanValue }
        when (action) {
            "copy_link" -> {
                // These params serve only the debug log line below.
                val params = buildMenuParams(action, callbackData)
                Logger.getInstance().d("b_d_MenuPresenter", "browser detail menu item: $params")
                getClipboard().copy(menuItem.url)
                ToastUtils.showRes(context, R.string.domain_details_menu_link_copy)
                return true
            }
            "delete_content" -> {
                // The delete confirmation is posted to the main handler instead of running inside
                // this call.
                UiThreadUtils.getMainHandler().post { deleteItem(this, menuItem) }
                return true
            }
            "report_feedback" -> {
                val url = FeedbackHelper.buildFeedbackUrl(menuItem.contentId)
                SchemeRouter.a(context, url)
                return true
            }
            "generate_pic" -> {
                // A running task makes the call return early, leaving the dialog and bottom bar
                // untouched.
                if(getLongImage().isRunning()){
                    return false
                }
                if (!NetWorkUtils.isConnected(context)) {
                    val msg: String = context.resources.getString(R.string.network_error_msg)
                    ToastUtils.showText(context, msg)
                    return true
                }
                // The dialog is made non-cancelable and the bottom bar shown before the task is
                // prepared and given its name and extras.
                getDialog().setCancelable(false)
                showBottomBar()
                getLongImage().prepare()
                // For example, a pageId of 123 gives the name "123_long_image".
                getLongImage().imageName = "${menuItem.pageId}_long_image"
                val ext = JsonBuilder.fill(JSONObject(), ShareExtrasFiller(menuItem))
                getLongImage().extra = ext.toString()
                return false
            }
        }
        // Any action not matched above ends here and counts as handled.
        return true
    }

    /**
     * Returns null only when a put throws JSONException.
     */
    fun buildMenuParams(action: String?, ext: JSONObject?): JSONObject? {
        `$ic`?.invokeLL(1048577, this, action, ext)?.let { return it.objValue as JSONObject? }
        return try {
            val params = JSONObject()
            params.put("menuItem", action)
            params.put("ext", ext)
            params
        } catch (jsonException: JSONException) {
            null
        }
    }

    fun getClipboard(): ClipboardHelper {
        `$ic`?.invokeV(1048578, this)?.let { return it.objValue as ClipboardHelper }
        return clipboard.value
    }

    fun getContainer(): FrameLayout? {
        `$ic`?.invokeV(1048579, this)?.let { return it.objValue as FrameLayout? }
        return bottomBarContainer.value
    }

    fun getLongImage(): LongImageTask {
        `$ic`?.invokeV(1048580, this)?.let { return it.objValue as LongImageTask }
        return longImage.value
    }

    fun getDialog(): ShareMenuDialog {
        `$ic`?.invokeV(1048581, this)?.let { return it.objValue as ShareMenuDialog }
        return dialog.value
    }

    fun getBottomBar(): View? {
        `$ic`?.invokeV(1048582, this)?.let { return it.objValue as View? }
        return bottomBar.value
    }

    fun hideBottomBar() {
        if (`$ic`?.invokeV(1048583, this) != null) return
        // The bar is hidden and then detached; both calls hit the same lazily built view.
        getBottomBar()?.setVisibility(View.GONE)
        getBottomBar()?.removeFromParent()
    }

    fun dismissMenu() {
        if (`$ic`?.invokeV(1048584, this) != null) return
        // The bottom bar goes first, so it does not stay on screen after the dialog closes.
        hideBottomBar()
        getDialog().dismissMenu()
    }

    fun cancelLongImage() {
        if (`$ic`?.invokeV(1048585, this) != null) return
        getLongImage().cancel()
    }

    fun showBottomBar() {
        if (`$ic`?.invokeV(1048586, this) != null) return
        // The bar wraps its content and sits at the bottom centre, raised 190dp from the
        // container's bottom edge.
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        layoutParams.bottomMargin = DeviceUtils.ScreenInfo.dp2px(context, 190f)
        // Android refuses to add a view that already has a parent, so the bar is detached first;
        // if the container is null, the bar ends up detached and not re-added.
        getBottomBar()?.removeFromParent()
        getContainer()?.addView(getBottomBar(), layoutParams)
        getBottomBar()?.setVisibility(View.VISIBLE)
    }

    fun postShowMenu(paramsObj: JSONObject) {
        if (`$ic`?.invokeL(1048587, this, paramsObj) != null) return
        // Only the exact string "1" marks the host; a missing key gives "" and so false.
        val isHost = "1" == paramsObj.optString("isHost")
        UiThreadUtils.runOnUiThread { showMenu(paramsObj, isHost, this) }
    }

    companion object {
        @JvmField
        var `$ic`: Interceptable? = null

        init {
            val interceptable = ClassClinitInterceptorStorage.`$ic`
            if (interceptable != null) {
                val result = interceptable.invokeClinit(-2010276971, "Lt9/d;")
                if (result != null) {
                    result.interceptor?.let { `$ic` = it }
                    if ((result.flags and 1) != 0) {
                        interceptable.invokePostClinit(-2010276971, "Lt9/d;")
                    }
                }
            }
        }

        /**
         * DeleteAction carries the presenter and the item into the confirmation that
         * FeedbackHelper shows.
         */
        private fun deleteItem(presenter: MenuPresenter, targetMenuItem: MenuItemData) {
            if (`$ic`?.invokeLL(65541, null, presenter, targetMenuItem) != null) return
            FeedbackHelper.confirmDelete(presenter.context, DeleteAction(presenter, targetMenuItem))
        }

        private fun showMenu(paramsObj: JSONObject, isHost: Boolean, presenter: MenuPresenter) {
            if (`$ic`?.invokeCommon(65542, null, arrayOf<Any?>(paramsObj, isHost, presenter)) != null) return
            val menuItem = MenuItemData.fromJson(paramsObj, isHost)
            // The same lazily built dialog is reused, so each show replaces its menu data and
            // listener.
            presenter.getDialog().setMenuData(menuItem)
            presenter.getDialog().menuListener = FilterPredicate(presenter, menuItem)
            // handleDismiss does nothing beyond its interceptor check.
            presenter.getDialog().setOnDismissListener { handleDismiss(it) }
            DialogShower.show(presenter.getDialog(), presenter.context)
        }

        private fun handleDismiss(di: DialogInterface?) {
            if (`$ic`?.invokeL(65543, null, di) != null) return
        }
    }
}
