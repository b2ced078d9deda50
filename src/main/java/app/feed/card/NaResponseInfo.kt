package app.feed.card

/** A feed entry as the post tracker reports it: the same id, content type and position. */
typealias NaResponseInfo = IndexedEntry
