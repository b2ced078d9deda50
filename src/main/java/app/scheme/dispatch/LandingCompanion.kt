/*
 * Declares LandingCompanion, an empty object with no members or behavior.
 */
package app.scheme.dispatch

internal object LandingCompanion
