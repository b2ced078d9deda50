package app.config7

/**
 * Kotlin callers' entry to the app's speech service settings (the shared [a$a] holder).
 */
object AppConfigHolder {
    fun getInfo(): AppInfo = `a$a`.instance.getInfo()
}
