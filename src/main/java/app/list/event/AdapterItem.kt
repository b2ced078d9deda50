/*
 * Sealed event base extending ItemBase, so `when` checks over its subclasses can be exhaustive.
 */
package app.list.event

sealed class AdapterItem : ItemBase() {

}
