/*
 * Tab key that carries an integer index alongside its tab id.
 */
package app.delegate

class IndexedTabKey(tabId: String, val index: Int) : TabKey(tabId)
