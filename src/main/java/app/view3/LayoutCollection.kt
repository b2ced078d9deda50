package app.view3

/**
 * The search list's templates by layout key; a key's position is its view type. Registries and
 * adapters name the lookups differently; each pair hands one name on to the other.
 */
interface LayoutCollection {

    fun getLayout(layout: String): ItemBinder?

    fun getDefinition(layout: String): ItemBinder? = getLayout(layout)

    /** -1 for a key that is not registered. */
    fun indexOfLayout(layout: String): Int

    fun getViewType(layout: String): Int = indexOfLayout(layout)

    fun getLayoutId(index: Int): String

    fun getLayout(viewType: Int): String = getLayoutId(viewType)

    fun addLayout(layout: String, layoutAdapter: ItemBinder)

    fun register(layout: String, layoutAdapter: ItemBinder) = addLayout(layout, layoutAdapter)

    fun containsLayout(layout: String): Boolean

    fun isRegistered(layout: String): Boolean = containsLayout(layout)
}
