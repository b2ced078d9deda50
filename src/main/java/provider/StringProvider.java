package provider;

/** Supplies one string value on request. */
public interface StringProvider {
    String getValue();
}
