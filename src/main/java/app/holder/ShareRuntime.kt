package app.holder

import app.share.Provider

/** The share SDK's runtime values: the WeChat app id that the application sets on ShareConfig. */
object ShareRuntime {
    val APP_ID: String
        get() = Provider.getDefault().appId
}
