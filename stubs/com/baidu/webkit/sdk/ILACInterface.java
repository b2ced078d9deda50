// Stand-in for the web engine's word-segmentation (LAC) interface.
package com.baidu.webkit.sdk;

public interface ILACInterface {
    /** Loads the segmentation model if needed; true once it is ready. */
    boolean initIfNeed();

    /** The input cut into words, or null when it can't be cut. */
    String stringCut(String input);
}
