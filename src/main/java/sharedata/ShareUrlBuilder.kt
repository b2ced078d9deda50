package sharedata

import app.share.ShareContent

/**
 * Link share content for the content menu: as the share tasks read it, url holds the cover and
 * imageUrl the page link; label is the text that copy link copies.
 */
object ShareUrlBuilder {
    fun build(title: String?, brief: String?, cover: String?, link: String?, copyShare: String?): ShareContent =
        ShareContent(type = 0, title = title, content = brief, url = cover, imageUrl = link, label = copyShare)
}
