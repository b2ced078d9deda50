/*
 * BaseState singleton without payload, where every reference points to the same single instance.
 */
package app.delegate

object LoadingState : BaseState()
