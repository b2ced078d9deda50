/*
 * Declares an empty singleton object with no members.
 */
package app.loadmore

object ViewHolderCompanion
