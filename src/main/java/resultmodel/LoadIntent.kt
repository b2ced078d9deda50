package resultmodel

import app.category.ClientDelegate

/** A result page asks for its tab to be loaded again. */
sealed class LoadIntent : ClientDelegate {
    /** Loads the tab's last query from [position]. */
    data class Restore(val tabId: String, val position: Int) : LoadIntent()

    /** Loads the tab again with the current query. */
    data class Reload(val tabId: String) : LoadIntent()
}
