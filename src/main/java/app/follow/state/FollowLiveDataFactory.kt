/*
 * Each call supplies a new, empty MutableLiveData with no value yet.
 */
package app.follow.state

import androidx.lifecycle.MutableLiveData

object FollowLiveDataFactory : () -> MutableLiveData<Any> {
    override fun invoke(): MutableLiveData<Any> {
        return MutableLiveData()
    }
}
