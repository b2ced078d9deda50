/*
 * A concurrent map from String keys to non-null values, with a default capacity of two.
 */
package app.player.config

import java.util.concurrent.ConcurrentHashMap

class StringKeyMap(
    initialCapacity: Int = 2
) : ConcurrentHashMap<String, Any>(initialCapacity)
