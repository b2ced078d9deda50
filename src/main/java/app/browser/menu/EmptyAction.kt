/*
 * A singleton () -> Unit for places that need a callback but no effect.
 */
package app.browser.menu

/**
 * 不执行任何操作的回调。
 */
object EmptyAction : () -> Unit {
    override fun invoke() {
        // 空操作
    }
}
