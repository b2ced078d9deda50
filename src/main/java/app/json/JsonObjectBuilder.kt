package app.json

/**
 * Collects a model's fields, in insertion order, for writing as JSON.
 */
class JsonObjectBuilder(
    private val fields: MutableMap<String, Any?> = LinkedHashMap()
) : MutableMap<String, Any?> by fields {

    infix fun String.eq(value: Any?) {
        fields[this] = value
    }

    /** Leaves the key out when value is null. */
    fun putNotNull(key: String, value: Any?) {
        if (value != null) {
            fields[key] = value
        }
    }
}
