/*
 * Property delegate whose value must be assigned before any read; an early read throws
 * IllegalStateException naming the property.
 */
package app.delegate2

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NonNullProperty<T : Any> : ReadWriteProperty<Any?, T> {
    /**
     * Null marks unassigned.
     */
    private var value: T? = null

    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): T = value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: T
    ) {
        this.value = value
    }
}
