/*
 * Chooses the player component: a TheaterLanding when the owner has a single character, otherwise
 * a plain IxvaTra, both built from the owner's context and fragment manager.
 */
package app.chat.landing

import app.chat.landing4.IxvaTra
import app.chat.landing4.TheaterLanding

/**
 * Provides the player component (theater landing or chat landing).
 */
class ComponentFactory(
    private val owner: IxvaTraController
) : () -> IxvaTra {

    override fun invoke(): IxvaTra {
        return if (owner.isSingleCharacter()) {
            TheaterLanding(owner.context, owner.fragmentManager)
        } else {
            IxvaTra(owner.context, owner.fragmentManager)
        }
    }
}
