package mc

/** The model behind a feed card view. */
interface FeedItemModel
