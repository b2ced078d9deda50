package scheme;

/** Handed along with a special scheme to the image-search context, for the caller's own handling of it. */
public interface SearchSchemeHandler {
}
