/*
 * Wraps a raw Map as a ParamMap. Typed getters read a key and coerce the stored value, falling
 * back to a default (false, 0, null or a fresh empty container) when the key is missing or holds
 * another type, and log mismatches only when DEBUG is set. Setters write straight into the same
 * map, and putDynamic first unpacks a DynamicValue by its reported type. The map passed to the
 * constructor is kept rather than copied, so toMap and keySetIterator expose and walk that same
 * live map.
 */
package com.baidu.talos.core.data;

import android.util.Log;

import h60.RuntimeConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import o60.DynamicValue;
import o60.KeyIterator;
import o60.ObjectDynamicValue;

public class ParamMapImpl implements ParamMap {

    public static final String TAG = "ParamMapImpl";
    /**
     * Read once when the class loads; it gates the error logs and makes getType throw on an
     * unrecognised value instead of returning Undefine.
     */
    public static boolean DEBUG = RuntimeConfig.getInstance().isDebug();

    /**
     * Raw-typed backing store, shared with whoever supplied it to the constructor; values may be
     * any object, including null.
     */
    public Map mMap;

    public ParamMapImpl(Map map) {
        this.mMap = map;
    }

    public ParamMapImpl() {
        this.mMap = new HashMap();
    }

    @Override
    public ParamArray getArray(String name) {
        Object value = mMap.get(name);
        if (value instanceof ParamArray) {
            return (ParamArray) value;
        } else if (value instanceof DynamicValue) {
            return ((DynamicValue) value).asArray();
        }
        // A missing, null or wrongly typed value yields a new empty array that is not stored in
        // the map, so writes to it are lost.
        return new ParamArrayImpl(new ArrayList());
    }

    @Override
    public boolean getBoolean(String name) {
        Object value = mMap.get(name);
        // Missing and null entries return the default silently; only values of the wrong type
        // reach the debug log.
        if (value == null) {
            return false;
        }
        if (value instanceof Boolean) {
            return (boolean) value;
        } else if (value instanceof DynamicValue) {
            return ((DynamicValue) value).asBoolean();
        }
        if (DEBUG) Log.e(TAG, "[getBoolean] Property " + name + " must be boolean, but not. " + value);
        return false;
    }

    @Override
    public double getDouble(String name) {
        Object value = mMap.get(name);
        if (value == null) {
            return 0;
        }
        // An exact Double is returned without conversion; other Number types are widened, e.g.
        // Integer 3 gives 3.0.
        if (value instanceof Double) {
            return (Double) value;
        } else if (value instanceof Number) {
            return ((Number) value).doubleValue();
        } else if (value instanceof DynamicValue) {
            return ((DynamicValue) value).asDouble();
        }
        if (DEBUG) Log.e(TAG, "[getDouble] Property " + name + " must be number, but not. " + value);
        return 0;
    }

    @Override
    public DynamicValue getDynamic(String name) {
        Object value = mMap.get(name);
        if (value instanceof DynamicValue) {
            return (DynamicValue) value;
        }
        // Any other value, including null for a missing key, is wrapped in a new
        // ObjectDynamicValue.
        return new ObjectDynamicValue(value);
    }

    @Override
    public int getInteger(String name) {
        Object value = mMap.get(name);
        if (value == null) {
            return 0;
        }
        if (value instanceof Integer) {
            return (Integer) value;
        } else if (value instanceof Number) {
            // intValue truncates and can wrap, e.g. Double 3.9 gives 3, and Long 4294967301 (2^32
            // + 5) gives 5.
            return ((Number) value).intValue();
        } else if (value instanceof DynamicValue) {
            return ((DynamicValue) value).asInteger();
        }
        if (DEBUG) Log.e(TAG, "[getInteger] Property " + name + " must be number, but not. " + value);
        return 0;
    }

    @Override
    public long getLong(String name) {
        Object value = mMap.get(name);
        if (value == null) {
            return 0;
        }
        if (value instanceof Long) {
            return (Long) value;
        } else if (value instanceof Number) {
            // Narrowing via longValue drops the fraction, e.g. Double 2.7 gives 2.
            return ((Number) value).longValue();
        } else if (value instanceof DynamicValue) {
            return ((DynamicValue) value).asLong();
        }
        if (DEBUG) Log.e(TAG, "[getLong] Property " + name + " must be number, but not. " + value);
        return 0;
    }

    @Override
    public ParamMap getMap(String name) {
        Object value = mMap.get(name);
        if (value instanceof ParamMap) {
            return (ParamMap) value;
        } else if (value instanceof DynamicValue) {
            return ((DynamicValue) value).asMap();
        }
        // As in getArray, the fallback map is detached from this map.
        return new ParamMapImpl(new HashMap());
    }

    @Override
    public Object getObject(String name) {
        return mMap.get(name);
    }

    @Override
    public String getString(String name) {
        Object value = mMap.get(name);
        if (value == null) {
            return null;
        }
        if (value instanceof String) {
            return (String) value;
        } else if (value instanceof DynamicValue) {
            return ((DynamicValue) value).asString();
        }
        if (DEBUG) Log.e(TAG, "[getString] Property " + name + " must be String, but not. " + value);
        // After logging, the value is stringified instead, e.g. Integer 42 becomes "42".
        return String.valueOf(value);
    }

    @Override
    public ParamType getType(String name) {
        Object value = mMap.get(name);
        if (value == null) {
            return ParamType.Null;
        }

        // Only these four boxed types count as numbers; a Short, Byte or BigDecimal falls through
        // to the DEBUG throw or to Undefine.
        if (value instanceof Integer || value instanceof Long || value instanceof Double || value instanceof Float) {
            return ParamType.Number;
        } else if (value instanceof String) {
            return ParamType.String;
        } else if (value instanceof Boolean) {
            return ParamType.Boolean;
        } else if (value instanceof ParamMap) {
            return ParamType.Map;
        } else if (value instanceof ParamArray) {
            return ParamType.Array;
        } else if (value instanceof DynamicValue) {
            return ParamType.Dynamic;
        } else if (DEBUG) {
            throw new IllegalArgumentException("Invalid value " + value.toString() + " for key " + name + "contained in ReadableDataBufferMap");
        } else {
            return ParamType.Undefine;
        }
    }

    @Override
    public boolean hasKey(String name) {
        return mMap.containsKey(name);
    }

    @Override
    public boolean isNull(String name) {
        // True both for an absent key and for a key mapped to null; hasKey tells the two apart.
        return (mMap.get(name) == null);
    }

    @Override
    public KeyIterator keySetIterator() {
        return new KeySetIterator(this);
    }

    @Override
    public void merge(ParamMap map) {
        if (map != null) {
            // Copies raw values via getObject, overwriting existing keys; nested maps and arrays
            // end up shared rather than copied.
            KeyIterator keyset = map.keySetIterator();
            while (keyset.hasNext()) {
                String key = keyset.next();
                mMap.put(key, map.getObject(key));
            }
        }
    }

    @Override
    public void putArray(String name, ParamArray parameter) {
        mMap.put(name, parameter);
    }

    @Override
    public void putBoolean(String name, boolean value) {
        mMap.put(name, value);
    }

    @Override
    public void putDouble(String name, Double value) {
        mMap.put(name, value);
    }

    @Override
    public void putDynamic(String name, DynamicValue dynamic) {
        // Numbers are always stored as Double, so a dynamic 5 is read back as 5.0, and getInteger
        // returns 5 through intValue.
        if (dynamic.getType() == ParamType.Number) {
            putDouble(name, dynamic.asDouble());
        } else if (dynamic.getType() == ParamType.String) {
            putString(name, dynamic.asString());
        } else if (dynamic.getType() == ParamType.Boolean) {
            putBoolean(name, dynamic.asBoolean());
        } else if (dynamic.getType() == ParamType.Map) {
            putMap(name, dynamic.asMap());
        } else if (dynamic.getType() == ParamType.Array) {
            putArray(name, dynamic.asArray());
        } else {
            // Any other type is stored as an explicit null, so hasKey reports true afterwards
            // while isNull is also true.
            putNull(name);
        }
    }

    @Override
    public void putInteger(String name, Integer value) {
        mMap.put(name, value);
    }

    @Override
    public void putLong(String name, Long value) {
        mMap.put(name, value);
    }

    @Override
    public void putMap(String name, ParamMap parameter) {
        mMap.put(name, parameter);
    }

    @Override
    public void putNull(String name) {
        mMap.put(name, null);
    }

    @Override
    public void putObject(String name, Object obj) {
        mMap.put(name, obj);
    }

    @Override
    public void putString(String name, String value) {
        mMap.put(name, value);
    }

    @Override
    public void remove(String name) {
        if (mMap.containsKey(name)) {
            mMap.remove(name);
        }
    }

    @Override
    public int size() {
        return mMap.size();
    }

    @Override
    public Map toMap() {
        // Returns the backing map itself, so changes through either side are visible to the other.
        return mMap;
    }

    @Override
    public String toString() {
        // Renders entries as "{key:value, key:value}" in key-set order without quoting, e.g. {a:1,
        // b:x}; an empty map gives "{}".
        Iterator<String> keys = mMap.keySet().iterator();
        if (!keys.hasNext())
            return "{}";

        StringBuilder make = new StringBuilder();
        make.append('{');
        while (true) {
            String key = keys.next();
            Object value = mMap.get(key);

            make.append(key);
            make.append(':');
            make.append(value);

            // The loop only exits here, after the last entry, so no trailing separator is
            // appended.
            if (!keys.hasNext())
                return make.append('}').toString();
            make.append(',').append(' ');
        }
    }
}
