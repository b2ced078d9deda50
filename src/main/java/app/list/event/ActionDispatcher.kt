package app.list.event

/**
 * Takes the intents that list items and adapters raise and hands them to the page.
 */
interface ActionDispatcher {
    fun dispatchIntent(intent: ItemBase)
}
