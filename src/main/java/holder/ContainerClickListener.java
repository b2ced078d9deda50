package holder;

import app.reflect.ValueProvider;

/**
 * Holds one object, made by its source on the first get() and kept after that.
 */
public class ContainerClickListener {
    private ValueProvider source;
    private volatile Object value;

    public static ContainerClickListener create() {
        return new ContainerClickListener();
    }

    public synchronized void setSource(ValueProvider source) {
        this.source = source;
        this.value = null;
    }

    public Object get() {
        Object v = value;
        if (v == null) {
            synchronized (this) {
                if (value == null && source != null) {
                    value = source.get();
                }
                v = value;
            }
        }
        return v;
    }
}
