/*
 * Implements RequestParams by handing each URL to BaiduIdentityManager's processUrl and returning
 * whatever it produces.
 */
package app.singleton

import app.request2.RequestParams
import com.baidu.searchbox.util.BaiduIdentityManager

class IdentityUrlProcessor : RequestParams {
    override fun processIdentityUrl(url: String?): String {
        return BaiduIdentityManager.getInstance().processUrl(url)
    }
}
