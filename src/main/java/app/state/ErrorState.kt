/*
 * One shared BaseModel instance with no data, compared with other values by reference.
 */
package app.state

object ErrorState : BaseModel()
