package app.net2

/**
 * A file sent as one part of a multipart request: where it lies on disk, the form field it fills
 * and its content type.
 */
data class UploadFile(
    val path: String,
    val formName: String,
    val contentType: String,
)
