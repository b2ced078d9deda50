package app.event2;

import android.util.SparseArray;

/**
 * One event inside a player: its kind ({@link #event}), what happened ({@link #action}), who sent it
 * and its values by key.
 */
public class PlayerEvent {
    public int event;
    public String action;
    public int source;
    private final SparseArray<Object> extras = new SparseArray<>();

    /** What happened; the same as {@link #action}. */
    public String getType() {
        return action;
    }

    public void putExtra(int key, Object value) {
        extras.put(key, value);
    }

    public Object getExtra(int key) {
        return extras.get(key);
    }

    /** The value as an int, 0 when it is missing or no number. */
    public int getIntExtra(int key) {
        Object value = extras.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
