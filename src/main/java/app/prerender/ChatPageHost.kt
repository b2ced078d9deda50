package app.prerender

/** Marks a page that hosts chat web content, which takes pre-rendered web views. */
interface ChatPageHost
