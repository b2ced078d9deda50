package app.headers

/** The provider of extra headers that every app.http request carries after the caller's own. */
object HeaderProviderRegistry {
    fun interface HeaderProvider {
        fun getHeaders(): Map<String, String>?
    }

    @Volatile
    private var provider: HeaderProvider? = null

    fun getProvider(): HeaderProvider? = provider

    fun register(headerProvider: HeaderProvider?) {
        provider = headerProvider
    }
}
