package player.property

/**
 * The same class in the same scope always yields the same key.
 */
val StateProperty.key: String get() = qualifyKey(this::class.java.name, scope)

// Properties outside the root scope get the scope name appended to their key.
fun qualifyKey(keyName: String, scope: NamedScope): String {
    return if (scope != RootScope) {
        keyName + scope.name
    } else {
        keyName
    }
}
