package fenrotra

import app.lanvolia.LanvoLiaPlugin
import com.baidu.webkit.sdk.plugin.ZeusPlugin
import com.baidu.webkit.sdk.plugin.ZeusPluginFactory

class InlineFenroTraFactory : ZeusPluginFactory {
    override fun name(): String {
        return "inline_video"
    }

    /**
     * Each call returns a new LanvoLiaPlugin bound to the invoker passed in.
     */
    override fun create(invoker: ZeusPluginFactory.Invoker): ZeusPlugin {
        return LanvoLiaPlugin(invoker)
    }
}
