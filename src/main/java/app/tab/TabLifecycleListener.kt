package app.tab

/**
 * A home tab's page that wants to know when its tab is left (pause) or shown again (resume).
 */
interface TabLifecycleListener {
    fun onTabPause()
    fun onTabResume()
}
