/*
 * Empty class; NewBrowseDispatcher's companion keeps one instance as its holder.
 */
package app.scheme.dispatch2

class HolderTwo
{
}
