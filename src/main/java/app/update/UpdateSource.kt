package app.update

import appcontext.AppContextHolder

/**
 * The products the update service knows; each names its package and the file provider through
 * which the downloaded package is handed to the installer.
 */
enum class UpdateSource {
    PRODUCT;

    class Source(val name: String, private val id: String) {
        fun getId(): String = id
    }

    fun getSource(): Source {
        val packageName = AppContextHolder.getAppContext().packageName
        return Source(packageName, "$packageName.newappshare.provider")
    }
}
