/*
 * Supplies a new StringKeyMap, built without arguments, on every invocation.
 */
package player.property

import app.player.config.StringKeyMap

object ScopeConfigFactory : () -> StringKeyMap {
    override fun invoke(): StringKeyMap = StringKeyMap()
}
