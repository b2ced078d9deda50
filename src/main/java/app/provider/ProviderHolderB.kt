package app.provider

import app.session.SessionInfo
import xb0.SessionHolder

/**
 * Hands stats code the current app session.
 */
object ProviderHolderB {
    @JvmStatic
    val provider: SessionInfo
        get() = SessionHolder.session
}
