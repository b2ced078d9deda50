package app.state

/**
 * One shared instance with no data; equality means identity.
 */
object VisibleState : BaseModel()
