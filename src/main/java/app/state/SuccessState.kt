package app.state

/**
 * A singleton with no payload, so any result data must travel elsewhere.
 */
object SuccessState : BaseModel()
