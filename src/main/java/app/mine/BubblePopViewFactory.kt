/*
 * Creates a new BubblePopView from the fragment's current context each time it is invoked.
 */
package app.mine

import app.chat3.ChatFragment
import com.baidu.newapp.widget.bubble.BubblePopView

class BubblePopViewFactory(
    private val fragment: ChatFragment
) : () -> BubblePopView {
    override fun invoke(): BubblePopView = BubblePopView(fragment.context)
}
