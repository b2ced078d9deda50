/*
 * Routes UploadService calls to a CharacterManagerActivity: upload passes the card and id to
 * onCharacterSelected, and isAvailable reports hasDynamicCharacter; any other Context makes upload
 * do nothing and isAvailable return false.
 */
package app.personal.character

import android.content.Context
import app.bot.BotCard
import com.baidu.dralatec.personal.character.CharacterManagerActivity
import upload.service.UploadService

class CharacterManagerCallback : UploadService {
    override fun upload(context: Context, characterModel: BotCard, characterId: String) {
        context.run {
            if (this !is CharacterManagerActivity) return
            this.onCharacterSelected(characterModel, characterId)
        }
    }

    override fun isAvailable(context: Context) = context.run {
        if (this !is CharacterManagerActivity) return false
        this.hasDynamicCharacter
    }
}
