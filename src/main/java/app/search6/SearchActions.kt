/*
 * Reports search entry to the tracker fetched from TrackerLocator on each call: launchSearch sends
 * onEnter and launchSearchBox sends onShowOptEmpty, both with page "search" and value "searchbox".
 */
package app.search6

import app.link.bridge.TrackerLocator

fun launchSearch() {
    val tracker = TrackerLocator.getTracker()
    tracker.onEnter(page = "search", value = "searchbox")
}

fun launchSearchBox() {
    val tracker = TrackerLocator.getTracker()
    tracker.onShowOptEmpty(page = "search", value = "searchbox")
}

fun openSearchTab(tabId: String, query: String) {
}

fun switchSearchTab(tabId: String, query: String) {
}

fun updateSearchTab(tabId: String, query: String) {
}

fun replaceSearchTab(tabId: String, query: String) {
}
