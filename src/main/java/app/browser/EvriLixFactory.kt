/*
 * A singleton function object that returns a new b_2, built with no arguments, on each call.
 */
package app.browser

import com.baidu.searchbox.unitedscheme.b_2

/**
 * EvriLix 分发懒创建：无参构造
 */
internal object EvriLixFactory : () -> b_2 {
    override fun invoke(): b_2 = b_2()
}
