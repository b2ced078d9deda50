/*
 * A MenuProcessor that does nothing and always reports false.
 */
package menu

import android.content.Context

class NoOpMenuProcessor : MenuProcessor {

    override fun process(
        context: Context,
        funcParam: MenuFuncParam
    ): Boolean {
        return false
    }
}
