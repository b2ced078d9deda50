package app.dialog2

/**
 * Receives the button presses of [ActionSheetDialog].
 */
interface ActionListener {
    fun onPositiveClick()

    fun onNegativeClick()
}
