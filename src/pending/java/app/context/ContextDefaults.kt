/*
 * Supplies the default behaviour for a single context element: fold applies the operation once,
 * get and minusKey match only the element's own key, and plus is delegated to the companion's
 * combine.
 */
package app.context

object ContextDefaults {
    fun fold(element: ContextElement2, initial: Any?, operation: (Any?, ContextElement2) -> Any?): Any? =
        operation(initial, element)

    fun get(element: ContextElement2, key: Context2.Key): ContextElement2? =
        if (element.key == key) element else null

    /**
     * Removing the element's own key leaves EmptyContext; any other key leaves the element
     * unchanged.
     */
    fun minusKey(element: ContextElement2, key: Context2.Key): Context2 =
        if (element.key == key) EmptyContext else element

    fun plus(element: ContextElement2, context: Context2): Context2 =
        Context2.ContextCompanion.combine(element, context)
}
