package app.service

/** The search service as its holder, [ServiceHolder], hands it out; the search screens implement it. */
interface SearchHandler : SearchService
