package app.theater.event

/**
 * Posted on the event bus once a character's theater is deleted, so lists drop that theater.
 */
class TheaterFilter(val characterId: Int, val theaterId: Int)
