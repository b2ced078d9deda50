/*
 * Finds the share FrameLayout in the host and, on each lookup, makes it focusable in touch mode
 * and attaches a KeyHandler. The companion exposes the back-key rule as a static function.
 */
package app.browser.menu

import com.wantalk.dralatec.R

import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout

/**
 * 分享键盘布局提供者。
 *
 * 按 ID 查找分享布局容器，使其可在触摸模式下获取焦点，并附加返回键监听器。
 */
class ShareKeyLayoutProvider(
    private val host: BrowserMenuDialog
) : () -> FrameLayout? {
    override fun invoke(): FrameLayout? {
        // If the view is absent, null is returned and no listener is attached.
        return host.findViewById<FrameLayout?>(R.id.fl_share_layout)?.also { fl ->
            fl.isFocusableInTouchMode = true
            fl.setOnKeyListener(KeyHandler(host))
        }
    }

    companion object {
        /** 按下返回键时关闭菜单并消费该事件 */
        private val onBackKey: (BrowserMenuDialog, View?, Int, KeyEvent) -> Boolean = { dialog, v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.closeMenu()
                true
            } else {
                // Back key-up events and all other keys return false, so other handlers still
                // receive them.
                false
            }
        }

        @JvmStatic
        fun handleBackKey(host: BrowserMenuDialog, v: View?, keyCode: Int, event: KeyEvent): Boolean {
            return onBackKey(host, v, keyCode, event)
        }
    }
}
