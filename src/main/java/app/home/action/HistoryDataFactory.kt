/*
 * Function object that creates a new CharacterListFragment on every invocation.
 */
package app.home.action

import app.chat3.CharacterListFragment

object HistoryDataFactory : () -> CharacterListFragment {
    override fun invoke(): CharacterListFragment = CharacterListFragment()
}
