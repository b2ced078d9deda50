/*
 * Singleton BaseModel with no fields, so every reference to it is the same instance.
 */
package app.state

object IdleState : BaseModel()
