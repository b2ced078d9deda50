/*
 * Sends an asynchronous request for the avatar set page, and PortraitCallback routes the result to
 * the caller's listener.
 */
package account.portrait

import com.baidu.android.app.account.AccountRuntime
import com.baidu.searchbox.config.HostConfig
import com.baidu.searchbox.http.HttpManager
import app.url.UrlProcessor
import java.util.HashMap

class PortraitRequest : ContainerClickListener() {

    /**
     * Built from the host config when the object is created; because it is a var, it can be
     * replaced before fetchPortrait runs.
     */
    var url = String.format("%s/userx/avatar/set_page", HostConfig.getHost())

    fun fetchPortrait(listener: PortraitListener?) {
        // With no listener, nothing is sent, because the result would have nowhere to go.
        listener ?: return
        val callback = PortraitCallback(this, listener)
        val fetchUrl = UrlProcessor.getInstance().processUrl(url, 1)
        val fields = HashMap<String, String>()
        fields["fields"] = fieldsData.toString()
        val request = HttpManager.getDefault(AccountRuntime.getAppContext())
        request.getRequest()
            .url(fetchUrl)
            .requestFrom(26)
            .addUrlParams(fields)
            .cookieManager(request.getCookieManager(true, false))
            .build()
            .executeAsyncOnUIBack(callback)
    }

}
