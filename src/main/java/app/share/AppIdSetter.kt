package app.share

/** Takes the share SDK's app id when the application attaches. */
interface AppIdSetter {
    fun setAppId(appId: String)
}
