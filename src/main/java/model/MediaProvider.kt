package model

/**
 * Something that shows pictures or videos, listed in the order they are shown.
 */
interface MediaProvider {
    fun mediaItems(): List<MediaItem>
}
