/*
 * Routes a menu function id to the processor of its MenuFuncEnum entry and returns that
 * processor's result.
 */
package menu

import android.content.Context
import com.baidu.searchbox.menu.processor.MenuFuncEnum

object MenuDispatcher {
    private val noOpProcessor: MenuProcessor = NoOpMenuProcessor()

    fun dispatch(
        context: Context,
        functionId: Int,
        funcParam: MenuFuncParam
    ): Boolean {
        // Returns false when the id maps to no entry or the entry has no processor.
        return MenuFuncEnum.fromId(functionId)?.processor?.process(context, funcParam) ?: false
    }

    fun getNoOpProcessor(): MenuProcessor {
        return noOpProcessor
    }
}
