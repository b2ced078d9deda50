package app.fresco

import org.json.JSONObject

/** The object's top-level entries as text, for a request's parameters. */
fun JSONObject.toMap(): Map<String, String> {
    val map = LinkedHashMap<String, String>()
    keys().forEach { key -> map[key] = opt(key)?.toString() ?: "" }
    return map
}

/** Copies every entry of [other] into this object, replacing those with the same key. */
fun JSONObject.merge(other: JSONObject): JSONObject {
    other.keys().forEach { key -> put(key, other.opt(key)) }
    return this
}
