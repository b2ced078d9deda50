/*
 * Filtered state as a shared object in the sealed hierarchy, holding no data.
 */
package app.list

object ListStateFiltered : ListStateBase()
