package app.share

/**
 * Text share: type keeps its default 1 and count is set to 2.
 */
class ShareContentFactory {
       fun create(text: String?): ShareContent =
              ShareContent(text = text, count = 2)

       /** An image share of the picture at url (type 0, a URL path). */
       fun fromUrl(url: String?): sharemodel.ShareImage =
              sharemodel.ShareImage().apply { type = 0; path = url }
}
