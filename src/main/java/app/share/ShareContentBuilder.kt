/*
 * Builds a ShareContent with type 0 from title, content, URL, image URL and label, leaving
 * thumbnail, text and count at their ShareContent defaults.
 */
package app.share

/**
 * ShareContent Builder Class
 */
class ShareContentBuilder {

       fun create(
              title: String?,
              content: String?,
              url: String?,
              imageUrl: String?,
              label: String?,
       ): ShareContent =
              ShareContent(
                     type = 0,
                     title = title,
                     content = content,
                     url = url,
                     imageUrl = imageUrl,
                     label = label,
              )
}
