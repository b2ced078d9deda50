package statistics

import logging.Logger2

/**
 * Counts the share panel's image saves for the share statistics.
 */
object ShareStatistics {
    private var imageSaves = 0

    @JvmStatic
    fun recordImageSave() {
        imageSaves++
        Logger2.log("ShareStatistics", "image saves=$imageSaves")
    }
}
