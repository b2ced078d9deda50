/*
 * Declares the callback through which KeyboardHeightPopup reports keyboard height.
 */
package app.text3

/**
 * 键盘高度变化接口
 */
interface KeyboardHeightListener {
    fun onHeightChanged(height: Int)
}
