package app.prerender

/** Marks a screen that hosts the chat web page, so the next chat page may be prerendered for it. */
interface ChatPageHost
