/*
 * Builds a chat top bar and handles its back and menu clicks. The bar view is created only on
 * first access of topbar, and its click listener forwards clicks to a ToolbarCallback. setModel
 * stores a character and adds a menu view from createMenuView, which subclasses may override. When
 * a model is set and its status is not 1, a menu click shows a toast and does not notify the
 * callback. When no model is set, the callback is notified directly.
 */
package chat.topbar

import com.wantalk.dralatec.R

import android.content.Context
import android.view.View
import app.theme.config.CharacterInfo
import chat.toast.showTheaterModeToast
import com.baidu.dralatec.chat.landing.topbar.IxvaTraTopbar
import com.baidu.dralatec.chat.landing.topbar.IxvaTraTopbarMenuView

open class LandingTopbarController(
    protected val context: Context
) : ToolbarButtonVisibility {

    /**
     * The listener reads callback and model when a click happens, so values set after the bar is
     * built still apply.
     */
    private val topbarLazy = lazy {
        IxvaTraTopbar(context).apply {
            id = R.id.chat_topbar
            setCallback(object : IxvaTraTopbar.ActionListener {
                override fun onBackClicked() {
                    callback?.onBack()
                }

                override fun onMenuClicked() {
                    model?.let { model ->
                        if (model.status != 1) {
                            showTheaterModeToast(context, model.isSpecial())
                        } else {
                            callback?.onAction()
                        }
                        // Returning here stops the fallback call below from sending a second
                        // onAction when a model exists.
                        return
                    }
                    callback?.onAction()
                }
            })
        }
    }

    private var callback: ToolbarCallback? = null
    private var model: CharacterInfo? = null

    val topbar: IxvaTraTopbar
        get() = topbarLazy.value

    open val view: View
        get() = topbar

    open fun setCallback(callback: ToolbarCallback) {
        this.callback = callback
    }

    open fun setModel(characterModel: CharacterInfo) {
        this.model = characterModel
        // Reading topbar here builds the lazy bar if needed, and each call passes it a newly
        // created menu view.
        topbar.addMenuView(createMenuView())
    }

    open fun createMenuView(): View {
        return IxvaTraTopbarMenuView(context).apply {
            // Without a model, the menu view is returned with no data; a hidden character is drawn
            // at half opacity.
            model?.let { model ->
                setData(model.getDisplayName())
                if (model.isHidden()) alpha = 0.5f
            }
        }
    }

    fun show() {
        topbar.visibility = View.VISIBLE
    }

    fun hide() {
        // INVISIBLE keeps the space the bar takes in the layout, unlike GONE.
        topbar.visibility = View.INVISIBLE
    }

    open fun clear() {}

    /**
     * A null argument leaves that button's visibility as it is.
     */
    override fun updateButtonVisible(showBack: Boolean?, showAction: Boolean?) {
        showBack?.let { topbar.setBackVisible(it) }
        showAction?.let { topbar.setMenuVisible(it) }
    }
}
