package app.list.event

/**
 * Equality and hashCode come only from the del function object; the callback must accept null.
 */
data class CustomDelItem(val del: (value: Any?) -> Unit) : AdapterItem()
