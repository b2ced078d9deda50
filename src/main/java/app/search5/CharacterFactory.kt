/*
 * Creates a new, empty CharacterInfo on every call, acting as a zero-argument factory.
 */
package app.search5

object CharacterFactory : Function0<CharacterInfo> {
    override fun invoke(): CharacterInfo {
        return CharacterInfo()
    }

}
