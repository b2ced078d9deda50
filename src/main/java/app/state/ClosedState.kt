/*
 * Declares a memberless singleton BaseModel, and its only instance carries no data.
 */
package app.state

object ClosedState : BaseModel()
