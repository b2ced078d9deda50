package player.property

/**
 * The scope of a property that is never shared with other players.
 */
object AnonymousName : NamedScope("anonymous") {
    val instance: AnonymousName get() = this
}
