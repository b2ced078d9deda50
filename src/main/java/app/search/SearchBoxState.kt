/*
 * Search box state as a data class, with both statuses defaulting to init.
 */
package app.search

import app.category.ResponseModel

data class SearchBoxState(val status: String = "init", val lastStatus: String = "init", val hint: String = "", val query: String = "") : ResponseModel {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore loading.
     */
    var loading = false
}
