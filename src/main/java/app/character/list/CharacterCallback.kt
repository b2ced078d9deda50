package app.character.list

import app.bot.BotCard

/**
 * Told which character the user picked on the character manager page. Callers and
 * implementations name the callback differently; each hands on to the other.
 */
interface CharacterCallback {
    fun onCharacterSelected(info: BotCard, characterId: String): Unit = onSelected(info, characterId)

    fun onSelected(info: BotCard, characterId: String): Unit = onCharacterSelected(info, characterId)
}
