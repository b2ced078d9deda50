package app.functions;

/** Maps one value to another; null when it has no result. */
public interface Mapper {
    Object apply(Object value);
}
