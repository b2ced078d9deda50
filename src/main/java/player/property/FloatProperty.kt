/*
 * A StateProperty holding a Float, which defaults to 1.0 in the anonymous scope.
 */
package player.property

class FloatProperty(
    value: Float = 1.0f,
    scope: NamedScope = AnonymousName
) : StateProperty(value,scope)
