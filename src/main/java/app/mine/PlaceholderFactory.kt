/*
 * Function object that returns a new default-constructed CharacterCard on every call.
 */
package app.mine

import chat.session.CharacterCard

object PlaceholderFactory: () -> CharacterCard {
    override fun invoke(): CharacterCard = CharacterCard()
}
