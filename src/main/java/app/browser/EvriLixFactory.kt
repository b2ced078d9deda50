package app.browser

import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher

/**
 * EvriLix 分发懒创建：无参构造
 */
internal object EvriLixFactory : () -> UnitedSchemeBaseDispatcher {
    /**
     * Each invocation builds a new dispatcher; nothing is cached here.
     */
    override fun invoke(): UnitedSchemeBaseDispatcher = UnitedSchemeBaseDispatcher()
}
