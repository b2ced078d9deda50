/*
 * Serializable per-item update state whose flags, status, timestamp and string fields start
 * disabled, zero or empty.
 */
package app.update

import java.io.Serializable

class UpdateState : Serializable {

    var enabled: Boolean = false
    var status: Int = 0
    var timestamp: Long = 0
    var from: String = ""
    var cfrom: String = ""
    var fileProvider: String = ""
}
