/*
 * Declares a state property whose default is false in the root scope.
 */
package player.property

class VolumeProperty(value: Boolean = false, scope: NamedScope = RootScope.instance) : StateProperty(value, scope)
