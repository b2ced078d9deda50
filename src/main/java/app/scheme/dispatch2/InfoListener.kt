/*
 * Single-method callback; NewBrowseDispatcher's "closeHoldOn" action passes it the text or "".
 */
package app.scheme.dispatch2

interface InfoListener
{
	fun onInfo(info: String)

}
