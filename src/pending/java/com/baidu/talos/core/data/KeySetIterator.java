/*
 * Adapts the key-set iterator of a ParamMapImpl's backing map to KeyIterator, casting each key to
 * String, so a non-String key fails in next().
 */
package com.baidu.talos.core.data;

import java.util.Iterator;

import o60.KeyIterator;

public class KeySetIterator implements KeyIterator {
    public Iterator iterator;
    public ParamMapImpl map;

    public KeySetIterator(ParamMapImpl map) {
        this.map = map;
        iterator = map.mMap.keySet().iterator();
    }

    @Override
    public String next() {
        return (String) iterator.next();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }
}
