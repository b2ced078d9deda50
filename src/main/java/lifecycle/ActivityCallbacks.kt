package lifecycle

/** What a page component hears of its activity's life. */
interface ActivityCallbacks {
    fun onResume()

    fun onPause()

    fun onStop()

    fun onDestroy()
}
