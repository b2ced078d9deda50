package app.ui

/**
 * 键盘高度监听器
 */
interface KeyboardHeightListener {
    /**
     * 高度变化
     * @param height 键盘高度
     */
    fun onHeightChanged(height: Int)
}
