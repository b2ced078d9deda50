/* Stand-in for the UBC statistics SDK's feature switch interface (com.baidu.ubc), which no registry serves; the app implements it. */
package com.baidu.ubc;

/** Whether the app lets the statistics SDK record at all. */
public interface UbcFeature {
    boolean isFeatureEnabled();
}
