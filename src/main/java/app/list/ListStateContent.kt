/*
 * Content state as a singleton, so every reference shares one instance.
 */
package app.list

object ListStateContent : ListStateBase()
