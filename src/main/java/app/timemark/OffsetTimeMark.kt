package app.timemark

import kotlin.time.Duration
import kotlin.time.ExperimentalTime
import kotlin.time.TimeMark

@OptIn(ExperimentalTime::class)
internal class OffsetTimeMark(val mark: TimeMark, val offset: Duration) : TimeMark {
    /**
     * Subtracting the offset shifts the mark later: with 5s elapsed on the underlying mark and a
     * 2s offset, this reports 3s.
     */
    override fun elapsedNow(): Duration = mark.elapsedNow() - offset
    /**
     * Adds to the offset instead of wrapping this mark, so repeated plus calls stay one level
     * deep.
     */
    override fun plus(duration: Duration): TimeMark = OffsetTimeMark(mark, offset + duration)
}
