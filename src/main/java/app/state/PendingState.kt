package app.state

/**
 * An object declaration: a single instance with no per-use state.
 */
object PendingState : BaseModel()
