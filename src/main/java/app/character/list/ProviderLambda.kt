/*
 * Builds page params around a lookup that creates item models by layout name from the fragment's
 * adapter.
 */
package app.character.list

fun ProviderLambda(host: CharacterListFragment) = CharacterPageParams(LayoutLookup(host))
