/*
 * Load state holding loaded models, a more-results flag and an offset; equality compares all
 * three.
 */
package app.delegate

data class LoadSuccess(val models: ArrayList<*>, val hasMore: Boolean, val offset: Int) : LoadState()
