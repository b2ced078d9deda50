/*
 * Forwards each call unchanged to ContextDefaults, so a KeyedElement gets the same single-element
 * fold, get, minusKey and plus behaviour; passing KeyedElement there requires it to be a
 * ContextElement2.
 */
package app.context

object ContextFacade {
    fun fold(element: KeyedElement, initial: Any?, operation: (Any?, ContextElement2) -> Any?): Any? =
        ContextDefaults.fold(element, initial, operation)

    fun get(element: KeyedElement, key: Context2.Key): ContextElement2? =
        ContextDefaults.get(element, key)

    fun minusKey(element: KeyedElement, key: Context2.Key): Context2 =
        ContextDefaults.minusKey(element, key)

    fun plus(element: KeyedElement, context: Context2): Context2 =
        ContextDefaults.plus(element, context)
}
