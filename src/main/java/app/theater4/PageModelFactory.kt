/*
 * Each call builds a new TheaterListFragment2 from the sheet and its current characterId and
 * sourceId.
 */
package app.theater4

import kotlin.jvm.internal.Lambda

internal class PageModelFactory(private val source: TheaterListSheet) :
    Lambda<TheaterListFragment2>(0), () -> TheaterListFragment2 {
    override fun invoke(): TheaterListFragment2 {
        return TheaterListFragment2(source, source.characterId, source.sourceId)
    }
}
