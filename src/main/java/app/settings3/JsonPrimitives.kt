package app.settings3

import com.google.gson.JsonPrimitive

/** The primitive's boolean, or null when it holds no boolean. */
internal fun JsonPrimitive.asBooleanOrNull(): Boolean? = if (isBoolean) asBoolean else null
