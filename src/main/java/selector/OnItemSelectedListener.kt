/*
 * Callback that receives the new selected position and its item, or null.
 */
package selector

interface OnItemSelectedListener {
    fun onItemSelected(position: Int, item: Any?)
}
