package ui;

/**
 * A statistics event named by its group and name; equal names make equal events, so one can key
 * a service lookup.
 */
public final class StatEvent {
    public final String group;
    public final String name;

    public StatEvent(String group, String name) {
        this.group = group;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StatEvent)) return false;
        StatEvent other = (StatEvent) o;
        return group.equals(other.group) && name.equals(other.name);
    }

    @Override
    public int hashCode() {
        return 31 * group.hashCode() + name.hashCode();
    }

    @Override
    public String toString() {
        return group + "." + name;
    }
}
