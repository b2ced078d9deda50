/*
 * Mutable value and label pair that reports every new instance to InstanceHooks.
 */
package app.value

import hooks.InstanceHooks

class ValueLabel(
    @JvmField var value: Int = 0,
    @JvmField var label: String? = null
) {
    init {
        InstanceHooks.onCreated(this)
    }
}
