package app.follow.state

import androidx.lifecycle.t_2

/**
 * Factory that returns a new instance on every call.
 */
object FollowLiveDataFactory : () -> t_2<Any> {
    override fun invoke(): t_2<Any> {
        return t_2()
    }
}
