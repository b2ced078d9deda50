package app.prerender

/** Posted by schedulePrerender: renders url's page ahead when it runs. */
class PrerenderTask(private val url: String) : Runnable {
    override fun run() {
        PrerenderManager.prerender(url)
    }
}
