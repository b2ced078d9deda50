package app.category;

/** Marker for the state models that a {@link DataRepository} submits and its flows emit. */
public interface ResponseModel {
}
