/*
 * Immutable package description with a name, a file provider string and nullable from and cfrom
 * values.
 */
package app.update

data class UpdatePkgInfo(val name: String, val fileProvider: String, val from : String?, val cfrom : String?)
