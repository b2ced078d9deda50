/*
 * Implements TitanSource by reading the first line of the raw tnconfig resource and returning
 * empty strings for the unset and blank values.
 */
package app.singleton

import android.content.Context
import com.baidu.searchbox.config.AppConfig
import app.config3.ConfigFacade
import titancontext.TitanSource
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

class TitanIdentityContext : TitanSource {

    private var tag: String = "TitanIdentityCtxImpl"
    private var debugMode: Boolean = AppConfig.isDebug()

    /**
     * Returns null when the resource has no lines or readLine throws an IOException, which is only
     * printed. The resource id is looked up by type and name through ConfigFacade.
     */
    override fun readTnConfig(context: Context): String? {
        val inputStream: InputStream = context.resources.openRawResource(
            ConfigFacade.getResourceId("raw", "tnconfig")
        )
        val reader = BufferedReader(InputStreamReader(inputStream))
        var result: String? = null
        try {
            result = reader.readLine()
            inputStream.close()
            reader.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return result
    }

    override fun getUnsetValue(context: Context?): String {
        return ""
    }

    override fun getBlankValue(context: Context?): String {
        return ""
    }
}
