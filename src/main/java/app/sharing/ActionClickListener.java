package app.sharing;

/**
 * A service of the share services (ShareServices); the app calls none of its members.
 */
public interface ActionClickListener {
}
