/*
 * Half-open interval, lower inclusive and upper exclusive, over Comparable values, used by
 * EllipsizeTextView for span extents. A reversed pair throws IllegalArgumentException while
 * FlagLocator reports enabled; otherwise it is logged under TAG and kept, and contains then
 * matches nothing.
 */
package com.baidu.newapp.widget.text;

import android.util.Log;

import app.link.bridge.FlagLocator;

public final class Range<T extends Comparable> {
    public static final String TAG = EllipsizeTextView.class.getSimpleName() + "$a";
    public T lower;
    public T upper;

    public Range(T lower, T upper) {
        this.lower = lower;
        this.upper = upper;
        if (FlagLocator.isEnabled()) {
            if (lower.compareTo(upper) > 0) {
                throw new IllegalArgumentException("lower must be less than or equal to upper");
            }
        }
        if (lower.compareTo(upper) > 0) {
            Log.e(TAG, "lower must be less than or equal to upper");
        }
    }

    public boolean contains(T value) {
        boolean gteLower = value.compareTo(lower) >= 0;
        boolean ltUpper = value.compareTo(upper) < 0;
        return gteLower && ltUpper;
    }
}
