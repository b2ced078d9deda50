/*
 * Keeps the page container's bottom margin clear of the input box. onInputChanged stores the
 * latest height and offset and applies the height as the margin. setInputVisible applies the
 * stored height or 0. isOffsetChanged reads the stored offset, and isEntryMode reads the mode that
 * setMode stores.
 */
package app.input

import android.view.ViewGroup
import com.baidu.wanhua.input.InputMode
import app.dralatec.LoggerFactory as Logger

class InputPositionTracker(private val pageContainer: ViewGroup) {

    private var mode: InputMode? = null
    private var inputHeight = 0
    private var inputOffset = 0f

    /**
     * 输入框位置改变
     */
    fun onInputChanged(height: Int, offset: Float) {
        // Repeated callbacks with identical values cause no relayout; a change to either value
        // reapplies the margin from height.
        if (inputOffset == offset && inputHeight == height) return

        inputOffset = offset
        inputHeight = height

        Logger.getInstance().d("input_trace", "输入框位置改变, 内容区域bottom margin: $height")

        (pageContainer.layoutParams as? ViewGroup.MarginLayoutParams
            ?: ViewGroup.MarginLayoutParams(
                pageContainer.layoutParams?.width ?: 0,
                pageContainer.layoutParams?.height ?: 0
            )).let {
            // Params are reassigned so the container picks up the new margin.
            it.bottomMargin = height
            pageContainer.layoutParams = it
        }
    }

    /**
     * 组件可见性发生改变
     */
    fun setInputVisible(visible: Boolean) {
        Logger.getInstance().d("input_trace", "输入框可见性改变, inputHeight: $inputHeight")
        (pageContainer.layoutParams as? ViewGroup.MarginLayoutParams
            ?: ViewGroup.MarginLayoutParams(
                pageContainer.layoutParams?.width ?: 0,
                pageContainer.layoutParams?.height ?: 0
            )).let {
            // Hiding keeps inputHeight, so a stored height of 300 is restored on show without a
            // new onInputChanged.
            it.bottomMargin = if (visible) inputHeight else 0
            pageContainer.layoutParams = it
        }
    }

    fun isEntryMode() = mode == InputMode.MODE_ENTRY

    /**
     * 偏移量是否改变
     */
    fun isOffsetChanged(offset: Float): Boolean {
        // Exact float comparison against the last offset passed to onInputChanged.
        return offset != inputOffset
    }

    /**
     * 切换输入框显示模式
     */
    fun setMode(mode: InputMode) {
        this.mode = mode
    }
}
