/*
 * Supplies a new PersonalCharactersFragment instance on every invocation, without caching one.
 */
package app.profile.homepage

import app.character.list2.PersonalCharactersFragment

internal object AdapterProvider : () -> PersonalCharactersFragment {

    override fun invoke(): PersonalCharactersFragment = PersonalCharactersFragment()
}
