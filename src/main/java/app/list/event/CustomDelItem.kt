package app.list.event

/**
 * Equality and hashCode come only from the del function object; the predicate must accept null and picks the item to delete.
 */
data class CustomDelItem(val delegate: (value: Any?) -> Boolean) : AdapterItem()
