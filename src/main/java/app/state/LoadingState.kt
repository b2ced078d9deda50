/*
 * Single shared BaseModel instance with no members or overridden methods.
 */
package app.state

object LoadingState : BaseModel()
