/*
 * Turns the avatar page response into a JSONObject and hands it to a PortraitListener, which gets
 * one onSuccess call per request, with null meaning no data.
 */
package account.portrait

import com.baidu.android.app.account.utils.LogUtils
import com.baidu.searchbox.http.callback.ResponseCallback
import okhttp3.Response
import org.json.JSONObject

class PortraitCallback internal constructor(
    private val mRequest: PortraitRequest?,
    private val mListener: PortraitListener
) : ResponseCallback<JSONObject>() {

    override fun onSuccess(response: JSONObject?, statusCode: Int) {
        mListener.onSuccess(response)
    }

    override fun parseResponse(response: Response?, statusCode: Int): JSONObject? {
        return if (response == null || response.body() == null) {
            null
        } else {
            try {
                // string() reads the whole body, and the JSONObject constructor throws on text
                // that is not JSON; both errors land in the catch and give null.
                val result = response.body()?.string()
                JSONObject(result)
            } catch (e: Exception) {
                LogUtils.g("AccountPortraitListRequest", e.message)
                null
            }
        }
    }

    override fun onFail(e: Exception?) {
        // A failed request is reported through onSuccess with null, the same as an empty or
        // unparsable body.
        mListener.onSuccess(null)
    }
}
