package og

/**
 * Names a service in the ServiceLocator by namespace and name; equal names make equal keys.
 */
data class ShapeUtilsKt(val nameSpace: String, val name: String)
