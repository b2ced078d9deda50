/*
 * Defines a singleton search action that carries no data, so every use shares one instance.
 */
package app.search2

object ClearAllAction : SearchAction()
