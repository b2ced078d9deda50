/*
 * Each invoke asks KvStoreFactory for the store named CHARACTER_INFO_KV_NAME.
 */
package app.character

import app.kv.KvStore
import app.kv.KvStoreFactory

object CharacterInfoKeyLambda : () -> KvStore {
    override fun invoke(): KvStore {
        return KvStoreFactory.get("CHARACTER_INFO_KV_NAME")
    }
}
