/*
 * Supplies a fresh, default-constructed BotCard each time create is called.
 */
package app.character.list

import app.bot.BotCard

object DefaultModelFactory {
    fun create(): BotCard {
        return BotCard()
    }
}
