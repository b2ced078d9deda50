package barstyle

/** How a bottom-bar button looks: its background, its text colour (normal and pressed) and its icon colour; 0 keeps the default. */
class StyleConfig {
    var backgroundRes = 0
    var textColorRes = 0
    var pressedTextColorRes = 0
    var iconColorRes = 0

    companion object {
        @JvmStatic
        fun create() = StyleConfig()
    }
}
