/*
 * A member-less Context2.Key, compared by instance identity with no equals override.
 */
package app.context

class FallbackKey : Context2.Key
