/*
 * Each call returns a new, empty mutable map, so callers never share one.
 */
package app.follow.state

object FollowMapFactory : () -> MutableMap<String, String> {
    override fun invoke(): MutableMap<String, String> {
        return mutableMapOf()
    }
}
