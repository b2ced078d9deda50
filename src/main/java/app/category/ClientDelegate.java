package app.category;

/** Marker for what a {@link DataRepository} is asked to fetch or resolve: an event or action of a screen. */
public interface ClientDelegate {
}
