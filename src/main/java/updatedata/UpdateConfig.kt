package updatedata

import java.io.Serializable

/**
 * Where and how the new package is downloaded.
 */
class UpdateConfig : Serializable {
    var downloadUrl: String? = null
    var fileName: String? = null
    var md5: String? = null
}
