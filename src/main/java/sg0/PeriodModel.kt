package sg0

import android.net.Uri
import com.facebook.common.util.UriUtil

/**
 * The picture of a suggest tag, named by its resource id.
 */
object PeriodModel {
    @JvmStatic
    fun tagUri(tagRes: Int): Uri = UriUtil.getUriForResourceId(tagRes)
}
