/*
 * Memberless singleton subtype of BaseModel that holds no fields or behaviour.
 */
package app.state

object EmptyState : BaseModel()
