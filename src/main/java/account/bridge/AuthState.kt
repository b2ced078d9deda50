package account.bridge

/**
 * The signed-in user's authorisation as the server last confirmed it: whether the account may use
 * the app, and the watermark its content is marked with. Cleared on logout.
 */
object AuthState {
    @Volatile
    var isAuthorized: Boolean = false
        private set

    @Volatile
    var watermark: String? = null
        private set

    @JvmStatic
    fun setAuthorized(authorized: Boolean) {
        isAuthorized = authorized
    }

    @JvmStatic
    fun setWatermark(value: String?) {
        watermark = value
    }

    @JvmStatic
    fun reset() {
        isAuthorized = false
        watermark = null
    }
}
