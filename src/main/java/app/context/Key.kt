/*
 * Marker type that context lookups and removals use to identify elements.
 */
package app.context

interface Key
