package updatedata

import java.io.Serializable

/**
 * The answer of an update check. Flags are "1" for yes: [updateFlag] says a newer version
 * exists, [forceFlag] that it must be installed. [extraJson] carries server options such as
 * "auto_check_alert_limit" and "check_alert_title".
 */
class UpdateInfo : Serializable {
    var updateFlag: String? = null
    var forceFlag: String? = null
    var versionCode: String? = null
    var versionName: String? = null
    var size: String? = null
    var changelog: String? = null
    var extraJson: String? = null
    var downloadUrl: String? = null
}
