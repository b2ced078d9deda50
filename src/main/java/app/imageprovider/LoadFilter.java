/*
 * Declares one yes-or-no check on a picture URL, given an Android context.
 */
package app.imageprovider;

import android.content.Context;

/**
 * Load filter.
 */
public interface LoadFilter {
    boolean accept(String picUrl, Context context);
}
