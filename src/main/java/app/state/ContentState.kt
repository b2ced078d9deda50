/*
 * Single stateless BaseModel instance whose equality with other values reduces to reference
 * identity.
 */
package app.state

object ContentState : BaseModel()
