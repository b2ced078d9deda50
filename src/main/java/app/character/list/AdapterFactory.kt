/*
 * Returns a lambda that calls the fragment's createAdapterConfig anew on each invocation.
 */
package app.character.list

fun AdapterFactory(host: CharacterListFragment) = host.run { { createAdapterConfig() } }
