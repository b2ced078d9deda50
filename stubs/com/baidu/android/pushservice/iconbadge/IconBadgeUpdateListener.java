/* Stand-in for the push SDK's (com.baidu.android.pushservice) icon-badge result listener, which no registry serves. */
package com.baidu.android.pushservice.iconbadge;

public interface IconBadgeUpdateListener {
    void onResult(int event, int code, int extra);
}
