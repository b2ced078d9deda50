/*
 * Carries a request's target URL, send method and optional body model.
 */
package app.network.message

import app.list.model.ItemModel

data class RequestMessage(
    val url: String = "",
    val method: Int = 0,
    val data: ItemModel? = null,
)
