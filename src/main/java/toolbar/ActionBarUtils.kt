package toolbar

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.PopupMenu
import com.baidu.searchbox.skin.NightModeHelper
import com.baidu.searchbox.ui.BdActionBar
import com.wantalk.dralatec.R

/**
 * Sets up and finds a screen's title bar.
 */
object ActionBarUtils {

    /** A screen's title bar with its overflow menu. */
    class ActionBarRef internal constructor(val actionBar: BdActionBar) {
        private var menu: PopupMenu? = null
        private var menuShowing = false

        var title: String
            get() = actionBar.title?.toString().orEmpty()
            set(value) {
                actionBar.title = value
            }

        /** Opens the menu, or closes it when open; false when the bar has no menu items. */
        fun toggleMenu(): Boolean {
            val popup = menu ?: PopupMenu(actionBar.context, actionBar).also {
                it.setOnDismissListener { menuShowing = false }
                menu = it
            }
            if (popup.menu.size() == 0) return false
            val open = !menuShowing
            if (menuShowing) popup.dismiss() else popup.show()
            menuShowing = open
            return true
        }

        fun dismissMenu() {
            menu?.dismiss()
            menuShowing = false
        }
    }

    private val refs = java.util.WeakHashMap<BdActionBar, java.lang.ref.WeakReference<ActionBarRef>>()

    /**
     * Gives the screen a title bar whose back button goes back; its title is the intent's
     * "title" extra when there is one.
     */
    @JvmStatic
    fun setupActionBar(activity: Activity, intent: Intent?) {
        val state = ToolbarStates.of(activity)
        val bar = state.actionBar ?: BdActionBar(activity).also { state.actionBar = it }
        bar.setLeftZoneImageSrc(R.drawable.new_actionbar_back)
        bar.setLeftZoneOnClickListener { activity.onBackPressed() }
        intent?.getStringExtra("title")?.let { bar.title = it }
        bar.visibility = View.VISIBLE
    }

    /** Sets up the screen's title bar from its own intent. */
    @JvmStatic
    fun initActionBar(activity: Activity) {
        setupActionBar(activity, activity.intent)
    }

    @JvmStatic
    fun getActionBar(activity: Activity): BdActionBar? = ToolbarStates.find(activity)?.actionBar

    @JvmStatic
    fun findActionBar(activity: Activity): ActionBarRef? {
        val bar = ToolbarStates.find(activity)?.actionBar ?: return null
        return synchronized(refs) {
            refs[bar]?.get() ?: ActionBarRef(bar).also { refs[bar] = java.lang.ref.WeakReference(it) }
        }
    }

    /** Gives the title bar light text at night and dark text by day. */
    @JvmStatic
    fun updateNightMode(activity: Activity) {
        val bar = ToolbarStates.find(activity)?.actionBar ?: return
        bar.setTemplate(
            if (NightModeHelper.isNightMode()) BdActionBar.ActionbarTemplate.WHITE_TITLE_TEMPLATE
            else BdActionBar.ActionbarTemplate.BALCK_TITLE_TEMPLATE
        )
    }
}
