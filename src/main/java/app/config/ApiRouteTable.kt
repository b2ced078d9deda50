/*
 * Maps request paths to API names; unmapped paths give "other".
 */
package app.config

/** API 路由表 */
object ApiRouteTable {
  val pathToName: Map<String, String> = mapOf(
    "/api/us/feed/chat/list" to "find"
  )
  fun resolveApiName(path: String): String = pathToName[path] ?: "other"
}
