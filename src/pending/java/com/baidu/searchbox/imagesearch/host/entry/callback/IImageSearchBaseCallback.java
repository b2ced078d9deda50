/*
 * Callback contract for image search: direct results, status changes and result codes.
 */
package com.baidu.searchbox.imagesearch.host.entry.callback;

import ar.ActionClickListener;
import ar.ContainerClickListener;

import cr.DirectResult;

public interface IImageSearchBaseCallback {
    void onDirect(DirectResult directResult);

    void onResult(int status, ActionClickListener actionClickListener);

    void onStatusChanged(er.ContainerClickListener containerClickListener);

    /**
     * Casts to ar.ActionClickListener and delegates, so implementers override only that overload;
     * a non-matching result throws ClassCastException.
     */
    default void onResult(int status, ContainerClickListener result) {
        onResult(status, (ActionClickListener) result);
    }
}
