/*
 * Base store for header key/value pairs, kept in a map created by MapFactory.
 */
package app.header;

import app.util.MapFactory;

import java.util.Map;

public abstract class HeaderStore {
  public Map values = MapFactory.newMap();

  public Object getValue(Object key) {
    return values.get(key);
  }

  /**
   * Uses Map.put, so writing an existing key replaces its earlier value.
   */
  public void setValue(Object key, Object value) {
    values.put(key, value);
  }
}
