package login

import android.util.Log

/** Logs each scheme link the app opens from outside (push clicks). */
class SchemeStatsReporter private constructor() {
    class Stats {
        fun report(url: String) {
            Log.d("SchemeStats", "open $url")
        }
    }

    val stats = Stats()

    companion object {
        private val INSTANCE = SchemeStatsReporter()

        @JvmStatic
        fun getInstance(): SchemeStatsReporter = INSTANCE
    }
}
