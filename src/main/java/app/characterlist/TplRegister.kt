package app.characterlist

/**
 * Finds the template registered for a layout name, and the index that serves as its view type.
 * Registries and adapters name the lookups differently; each pair hands one name on to the other.
 */
interface TplRegister {

    fun getLayout(layout: String): TemplateDefinition? = find(layout)

    fun find(layout: String): TemplateDefinition? = getLayout(layout)

    /** -1 for a layout that is not registered. */
    fun indexOfLayout(layout: String): Int = indexOf(layout)

    fun indexOf(layout: String): Int = indexOfLayout(layout)

    fun layoutNameAt(index: Int): String
}
