package app.mine

import com.baidu.newapp.widget.bubble.BubblePopView

private class BubblePopViewFactory(
    private val fragment: BotChatFragment
) : () -> BubblePopView {
    /**
     * Builds a new view on each call from the fragment's current context.
     */
    override fun invoke(): BubblePopView = BubblePopView(fragment.context)
}
