package app.ui

/**
 * The soft keyboard's last known state, as InputMethodPopup measures it: visibility (1 shown,
 * 0 hidden) and the last positive height in pixels.
 */
object ImeStatus {
    @Volatile
    var visibility: Int = 0
        private set

    @Volatile
    var height: Int = 0
        private set

    @JvmStatic
    fun updateVisibility(visibility: Int) {
        this.visibility = visibility
    }

    @JvmStatic
    fun updateHeight(height: Int) {
        this.height = height
    }
}
