/*
 * Receives parsed "showMenu" JSON; a thrown JSONException makes that dispatch fail.
 */
package app.scheme.dispatch2

import org.json.JSONException
import org.json.JSONObject

interface MenuListener
{
	@Throws(JSONException::class)
	fun onMenuClick(params: JSONObject)

}
