/*
 * Stateless singleton request that carries no tab, query or offset, unlike SearchRequest.
 */
package app.delegate

object EmptySearch : BaseRequest()
