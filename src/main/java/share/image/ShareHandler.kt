package share.image

import android.content.Context
import com.baidu.searchbox.socialshare.ShareCallback
import com.baidu.searchbox.socialshare.bean.BaiduShareContent
import com.baidu.share.widget.MenuItem

/**
 * Shares one content to one target of the share panel, telling the callback how it ended.
 */
internal interface ShareHandler {
    fun setShareCallback(shareCallback: ShareCallback?)

    fun share(context: Context?, shareContent: BaiduShareContent?, menuItem: MenuItem?)
}
