package menu

import android.content.Context

/**
 * Handles one menu function; returns true when it handled it.
 */
interface MenuProcessor {
    fun process(context: Context, param: MenuFuncParam): Boolean
}
