/*
 * Tab key identified only by its tab id.
 */
package app.delegate

class SimpleTabKey(tabId: String) : TabKey(tabId)
