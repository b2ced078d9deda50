package app.mine

import bubble.BubblePopManager

/**
 * Each call returns a new BubblePopManager; nothing is shared between calls.
 */
internal object NewItemModelFactory : () -> BubblePopManager {
    override fun invoke(): BubblePopManager = BubblePopManager()
}
