/*
 * Wraps a TimeMark that is shifted later by offset. Elapsed time is the origin's minus offset, and
 * plus adds to offset.
 */
package app.timing

import kotlin.time.Duration
import kotlin.time.TimeMark

class OffsetTimeMark(
    private val origin: TimeMark,
    val offset: Duration
) : TimeMark {

    override fun elapsedNow(): Duration {
        return origin.elapsedNow() - offset
    }

    override fun plus(duration: Duration): TimeMark {
        return OffsetTimeMark(origin, offset + duration)
    }
}
