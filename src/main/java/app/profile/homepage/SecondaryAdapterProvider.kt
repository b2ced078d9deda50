/*
 * Supplies a freshly constructed BotCard each time it is invoked.
 */
package app.profile.homepage

import app.bot.BotCard

internal object SecondaryAdapterProvider : () -> BotCard {

    override fun invoke(): BotCard = BotCard()
}
