/*
 * Supplies a new CharacterItem built around PlaceholderFactory each time it is invoked.
 */
package app.mine

import item.CharacterItem

object CardFactory : () -> CharacterItem {
    override fun invoke(): CharacterItem {
        return CharacterItem(PlaceholderFactory)
    }
}
