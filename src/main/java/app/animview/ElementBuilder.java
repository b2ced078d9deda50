package app.animview;

/**
 * Builds one element of an animated view from a named resource.
 */
public interface ElementBuilder {
}
