package time

/** Wall-clock time for request timings, in milliseconds. */
object Clock {
    fun now(): Long = System.currentTimeMillis()
}
