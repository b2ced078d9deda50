/*
 * A singleton zero-argument function; each invoke returns the MenuActionListener from
 * ChatFragment.a("KV_NAME_DEBUG").
 */
package app.lanrenex

import ip.ChatFragment
import ip.MenuActionListener
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object LanreNexLambda : Lambda<MenuActionListener>(0), Function0<MenuActionListener> {
    override fun invoke(): MenuActionListener = ChatFragment.a("KV_NAME_DEBUG")
}
