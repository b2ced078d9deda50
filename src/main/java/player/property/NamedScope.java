package player.property;

/**
 * The scope a player property belongs to; properties of the same class share state only within
 * one scope name.
 */
public class NamedScope {
    private final String name;

    public NamedScope(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
