package app.delegate

/**
 * Sealed, so a when over BaseState must handle every subclass to be exhaustive.
 */
sealed class BaseState
