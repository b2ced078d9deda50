/*
 * Declares DetailEntry, a class with no body, fields or methods.
 */
package app.discover.detail

class DetailEntry
