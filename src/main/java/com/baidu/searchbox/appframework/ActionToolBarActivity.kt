/*
 * An open base activity that hosts an action bar and a unified bottom toolbar, and hands most bar
 * work to ToolBarDelegate, ActionBarUtils and CommonToolBarHelper. onCreate runs an intercept
 * check first. If that check passes, it sets up either immersive or compatible status bar
 * handling, then the action bar and its title. Both setContentView overloads shown end in the View
 * overload, which wraps the view with the helper that ImmersiveModeChecker selects. The toolbar
 * item with id 1 and the floating back button both lead to closeActivity, which subclasses may
 * override.
 */
package com.baidu.searchbox.appframework

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.Window

import com.baidu.searchbox.toolbar.BaseToolBarItem
import com.baidu.searchbox.toolbar.CommonToolBar.ToolbarMode
import com.baidu.searchbox.ui.BdActionBar
import com.baidu.searchbox.unifiedtoolbar.base.BarElementClickContext
import com.baidu.searchbox.unifiedtoolbar.base.BottomBarElementID
import com.baidu.searchbox.unifiedtoolbar.option.BottomBarOptionFloatingBack
import com.baidu.searchbox.unifiedtoolbar.option.UnifiedBottomBarOption
import com.baidu.searchbox.common.security.SecurityCheckHelper
import com.baidu.newapp.appframework.BaseActivity

import toolbar.ActionBarHost
import toolbar.ActionBarUtils
import toolbar.CommonToolBarHelper
import toolbar.ImmersiveModeChecker
import toolbar.ImmersiveModeCompatHelper
import toolbar.ImmersiveModeHelper
import toolbar.ToolBarDelegate
import toolbar.UnifiedToolbarHost

import java.util.LinkedHashMap

open class ActionToolBarActivity : BaseActivity(), ActionBarHost, UnifiedToolbarHost {

    /**
     * Default internal storage.
     */
    @JvmField
    var items: MutableMap<Any?, Any?> = LinkedHashMap()

    override fun hideBar() {
        ToolBarDelegate.hideBar(this)
    }

    override fun showBar() {
        ActionBarUtils.getActionBar(this)?.visibility = View.VISIBLE
    }

    override fun refreshToolBar() {
        super.refreshToolBar()
        CommonToolBarHelper.getToolBar(this)?.updateUI()
    }

    open fun closeActivity() {
        finish()
    }

    /**
     * Offers one item with id 1, the id that handleItemClick maps to closeActivity.
     */
    override fun getToolItems(): List<BaseToolBarItem> = listOf(BaseToolBarItem(1))

    override fun setActionBar(actionBarView: BdActionBar) {
        ToolBarDelegate.setActionBar(this, actionBarView)
    }

    override fun getBottomBarOption(): UnifiedBottomBarOption = BottomBarOptionFloatingBack()

    /**
     * Returns true only for the floating back button, after closeActivity runs; any other element
     * returns false so it is left to the caller.
     */
    override fun onBottomBarElementClickEvent(context: BarElementClickContext): Boolean {
        when (context.elementId) {
            // back,
            BottomBarElementID.FLOATING_BACK_BTN -> closeActivity()
            else -> return false
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // if your activity is actionbar navigation mode
        // set NO_TITLE for request of supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState)
        // The window feature must be requested before any content is set, so it comes ahead of the
        // immersive and action bar setup below.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // When the check intercepts, onCreate returns early and skips the immersive setup, the
        // action bar setup and the title.
        val isInterrupted = SecurityCheckHelper.shouldIntercept(this)
        if (isInterrupted) {
            return
        }

        if (ImmersiveModeChecker.isImmersive(this)) {
            ImmersiveModeHelper.setup(this)
        } else {
            ImmersiveModeCompatHelper.setup(this)
        }
        ActionBarUtils.setupActionBar(this, intent)
        // A non-null activity title is copied onto the action bar as a String, if a bar is found.
        val title = this.title
        if (title != null) {
            ActionBarUtils.findActionBar(this)?.title = title.toString()
        }
    }

    override fun onDestroy() {
        // Both helpers are released whichever one onCreate chose, before the superclass teardown.
        ImmersiveModeCompatHelper.release(this)
        ImmersiveModeHelper.release(this)
        super.onDestroy()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {

        return when (keyCode) {
            KeyEvent.KEYCODE_MENU -> {
                // The menu key is consumed only if an action bar is found and toggleMenu returns
                // true; a missing bar or a false result falls back to the superclass.
                if (ActionBarUtils.findActionBar(this)?.toggleMenu() == true) {
                    true
                } else {
                    super.onKeyUp(keyCode, event)
                }
            }
            else -> super.onKeyUp(keyCode, event)
        }
    }

    override fun onNightModeChanged(nightMode: Boolean) {
        super.onNightModeChanged(nightMode)
        ActionBarUtils.updateNightMode(this)
        CommonToolBarHelper.getToolBar(this)?.updateUI()
    }

    override fun onPause() {
        super.onPause()
        // Closes the action bar menu on every pause, if a bar is found.
        ActionBarUtils.findActionBar(this)?.let { actionBar -> actionBar.dismissMenu() }
    }

    override fun getToolbarMode(): ToolbarMode? = ToolBarDelegate.getToolbarMode(this)

    override fun setContentView(layoutResID: Int) {
        // Inflated with a null parent so the View overload can wrap it; with a null root, the XML
        // root's layout params are not applied.
        val contentView = layoutInflater.inflate(layoutResID, null)
        setContentView(contentView)
    }

    override fun setContentView(view: View) {
        // wrap the content view so the status bar fits the immersive mode in use
        return if (ImmersiveModeChecker.isImmersive(this)) {
            super.setContentView(ImmersiveModeHelper.wrapContentView(this, view))
        } else {
            super.setContentView(ImmersiveModeCompatHelper.wrapContentView(this, view))
        }
    }

    override fun getToolbarView(): View = ToolBarDelegate.getToolbarView(this)

    override fun handleItemClick(view: View, toolBarItem: BaseToolBarItem): Boolean {
        when (toolBarItem.itemId) {
            // Id 1 is the single item from getToolItems; the method returns true after closing and
            // false for any other id.
            1 -> closeActivity()
            else -> return false
        }
        return true
    }

    override fun setToolbarVisible(visible: Boolean) {
        ToolBarDelegate.setToolbarVisible(this, visible)
    }

}
