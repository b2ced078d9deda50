/*
 * Gives group names their own type so plain strings cannot stand in.
 */
package melvevia

@JvmInline
value class GroupName(val name: String)
