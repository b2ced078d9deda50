/*
 * Supplies a new PropertyEventBus, built without arguments, on every invocation.
 */
package player.property

import app.event2.PropertyEventBus

object EmptyStateFactory : () -> PropertyEventBus {
    override fun invoke(): PropertyEventBus = PropertyEventBus()
}
