/*
 * Keeps one process-wide map from uk to relation string and republishes it through a LiveData on
 * each change. setFollowStatus stores the relation, pushes the map to observers, then broadcasts a
 * JSON message on a DataChannel. updateRelation stores and publishes only when the value differs,
 * and never broadcasts. On first access the object registers followChangeReceiver for that same
 * channel name.
 */
package app.follow.state

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.link.bridge.FlagLocator
import com.baidu.searchbox.datachannel.DataChannel
import org.json.JSONException
import org.json.JSONObject

object FollowStatusManager {
    /**
     * This same instance becomes the LiveData value, so edits made through getRelations() reach
     * observers but are only signalled on the next value assignment.
     */
    private val relationMap by lazy<MutableMap<String, String>> { HashMap() }
    private val statusLiveData by lazy { MutableLiveData<MutableMap<String, String>>() }

    fun getStore(): MutableLiveData<MutableMap<String, String>> {
        return statusLiveData
    }

    fun getRelations(): MutableMap<String, String> {
        return relationMap
    }

    fun addObserver(observer: Observer<MutableMap<String, String>>) {
        getStore().observeForever(observer)
    }

    fun removeObserver(observer: Observer<MutableMap<String, String>>) {
        getStore().removeObserver(observer)
    }

    fun setFollowStatus(context: Context, uk: String, relation: String, isFollow: Boolean) {
        getRelations()[uk] = relation
        // Assigning value must happen on the main thread; observers receive the shared map itself
        // and are notified even though the instance is unchanged.
        getStore().value = getRelations()
        broadcastFollowChange(context, uk, relation, isFollow)
    }

    private fun broadcastFollowChange(context: Context, uk: String, relation: String, isFollow: Boolean) {
        try {
            val json = JSONObject()
            json.put("uk", uk)
            json.put("relation", relation)
            // Encodes the flag as a string, e.g. uk "a", relation "1", isFollow true gives
            // {"uk":"a","relation":"1","is_follow":"1"}; a JSONException skips the broadcast
            // silently.
            json.put("is_follow", if (isFollow) "1" else "0")
            DataChannel.Sender.sendBroadcast(
                context,
                "com.baidu.newapp.channel.interaction_follow_change",
                json.toString()
            )
        } catch (e: JSONException) {
        }
    }

    fun updateRelation(uk: String, relation: String) {
        if (getRelations()[uk] != relation) {
            getRelations()[uk] = relation
            getStore().value = getRelations()
        }
    }

    /**
     * Declared before init because object members initialize in order, so the receiver exists when
     * it is registered.
     */
    private var followChangeReceiver = FollowChangeReceiver()

    init {
        if (FlagLocator.isEnabled()) {
            Log.d("FollowStatusManager", "register follow NA Receiver")
        }
        DataChannel.Registry.registerNAReceiver("FollowStatusManager.HOST", null, "com.baidu.newapp.channel.interaction_follow_change", followChangeReceiver);
    }
}
