package profile

import android.os.Handler
import android.os.Looper
import http.ChatUrlBuilder
import http.HttpClient
import model.UserInfoModel
import org.json.JSONObject

/**
 * Loads a user's name, avatar and character count from the user home API
 * (/api/dralatec/user/home) and hands them to the page on the main thread.
 */
class UserInfoPresenter {

    interface Callback {
        fun onUserInfo(user: UserInfoModel, characterCount: Int)

        fun onError(code: Int, message: String)
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    fun fetchUserInfo(uk: String, callback: Callback) {
        HttpClient.post(
            host = ChatUrlBuilder.build("/api/dralatec/user/home"),
            params = mapOf("uk" to uk),
            success = { body -> mainHandler.post { deliver(body, callback) } },
            failure = { code, message -> mainHandler.post { callback.onError(code, message) } }
        )
    }

    private fun deliver(body: String, callback: Callback) {
        val json = try {
            JSONObject(body)
        } catch (e: Exception) {
            callback.onError(-1, "bad response")
            return
        }
        val data = json.optJSONObject("data")
        val errno = json.optInt("errno", 0)
        if (errno != 0 || data == null) {
            callback.onError(errno, json.optString("errmsg"))
            return
        }
        val info = data.optJSONObject("userInfo")
        val user = UserInfoModel(
            nickname = info?.optString("displayname").orEmpty(),
            avatar = info?.optString("avatar").orEmpty()
        )
        callback.onUserInfo(user, data.optJSONObject("characters")?.optInt("total") ?: 0)
    }
}
