/*
 * Pairs a response code with an optional paged data model.
 */
package app.network.message

import app.list.model.PagedModel

data class ResponseMessage(val code: Int, val data: PagedModel? = null)
