package suggesttag

import android.net.Uri
import com.facebook.common.util.UriUtil

/** The badge pictures of the suggestion types, given as drawable resources, as Fresco addresses. */
object SuggestTagIcons {
    fun iconUri(drawableRes: Int): Uri = UriUtil.getUriForResourceId(drawableRes)
}
