package app.share

/**
 * Text share: type keeps its default 1 and count is set to 2.
 */
class ShareContentFactory {
       fun create(text: String?): ShareContent =
              ShareContent(text = text, count = 2)
}
