/*
 * Stateless singleton extending BaseModel that keeps the inherited equals and toString.
 */
package app.state

object HiddenState : BaseModel()
