/*
 * Holds one shared cache config, which may or may not have been set.
 */
package melvevia

object MelveviaConfigHolder {

    private var melveviaConfig: CacheConfig? = null

    @JvmStatic
    fun setMelveviaConfig(melveviaConfig: CacheConfig) {
        this.melveviaConfig = melveviaConfig
    }

    fun getConfig(): CacheConfig {
        // Until a config is set, each call builds a new default config.
        return melveviaConfig ?: CacheConfig.Builder().build()
    }

    fun getSourceValue(): String {
        return melveviaConfig?.configProvider?.source ?: ""
    }
}
