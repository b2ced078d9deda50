package app.search2

/**
 * Asks for the stored history to be loaded; holds no data, so one instance serves every dispatch.
 */
object LoadHistoryAction : SearchAction()
