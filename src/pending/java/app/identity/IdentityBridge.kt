/*
 * Implements IdentityProvider by passing each call on to the scheme config, the identity context,
 * the BaiduIdentityManager singleton or the device-score URL helper, and returning their results
 * directly.
 */
package app.identity

import com.baidu.searchbox.unitedscheme.SchemeConfig
import com.baidu.searchbox.util.BaiduIdentityManager
import devicescore.processDeviceScoreParams
import identityapi.IdentityProvider
import identitycontext.getBaiduIdentityContext

class IdentityBridge : IdentityProvider {
    override fun getSchemeHead(): String = SchemeConfig.getSchemeHead()

    override fun getBdvcInfo(): String = getBaiduIdentityContext().bdvcInfo

    /**
     * The manager getters fetch the singleton through getInstance on every call instead of holding
     * a reference.
     */
    override fun getLastTn(): String = BaiduIdentityManager.getInstance().lastTn

    /**
     * Only url reaches processDeviceScoreParams, and its result is returned as is.
     */
    override fun processUrl(url: String?, flag: Boolean): String = processDeviceScoreParams(url)

    override fun getC3Aid(): String = BaiduIdentityManager.getInstance().c3Aid

    override fun getTn(): String = BaiduIdentityManager.getInstance().tn

    override fun getDeviceId(): String = BaiduIdentityManager.getInstance().uid

    override fun getSid(): String = BaiduIdentityManager.getInstance().sid

    override fun getZid(): String = BaiduIdentityManager.getInstance().zid
}
