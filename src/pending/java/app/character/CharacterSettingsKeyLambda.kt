/*
 * Each invoke asks KvStoreFactory for the store named CHARACTER_SETTINGS_KV_NAME, as a
 * zero-argument function.
 */
package app.character

import app.kv.KvStore
import app.kv.KvStoreFactory

object CharacterSettingsKeyLambda : () -> KvStore {
    override fun invoke(): KvStore {
        return KvStoreFactory.get("CHARACTER_SETTINGS_KV_NAME")
    }
}
