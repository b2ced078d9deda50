package account.portrait

import org.json.JSONArray

/** The base of the account's portrait requests: the parts of the portrait page they ask the server for. */
open class ContainerClickListener {
    val fieldsData: JSONArray = JSONArray().put("categories")
}
