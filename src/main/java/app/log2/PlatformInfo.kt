package app.log2

/** The platform whose keys the switch configs read ("android" here; the configs also name "ios"). */
object PlatformInfo {
    @JvmStatic
    fun getPlatform(): String = "android"
}
