package xb0

import app.session.SessionInfo
import java.util.UUID

/**
 * The current app session: one id per process start, shared by all stats events.
 */
object SessionHolder {
    @JvmField
    val session: Session = Session()

    class Session : SessionInfo {
        private val createTime = System.currentTimeMillis()
        private val id = UUID.randomUUID().toString().replace("-", "")

        override fun getSessionKey(): String = "session_id"

        override fun getCreateTime(): Long = createTime

        override fun getSessionId(): String = id
    }
}
