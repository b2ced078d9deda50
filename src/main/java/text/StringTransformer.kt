/*
 * TextProcessor that hands each input to LacUtilsWrapper.cutString. Its companion flag copies
 * AppConfig's debug setting when the class is initialized.
 */
package text

import com.baidu.searchbox.config.AppConfig
import app.lac.LacUtilsWrapper
import app.text.filter.TextProcessor

class StringTransformer : TextProcessor {
    companion object {
        @JvmField
        var debugEnabled: Boolean = AppConfig.isDebug()
    }

    override fun process(input: String): String? {
        return LacUtilsWrapper.cutString(input)
    }

}
