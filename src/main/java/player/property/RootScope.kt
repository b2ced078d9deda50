package player.property

/**
 * The scope shared by all players; keys in it carry no scope suffix.
 */
object RootScope : NamedScope("root") {
    val instance: RootScope get() = this
}
