package app.request2

/** Adds the app's identity parameters to a request url. */
interface RequestParams {
    fun processIdentityUrl(url: String?): String
}
