/* Stand-in for the alpha-video library's (afx) player proxy, which no registry serves: the states of its player. */
package com.baidu.newapp.afx.proxy;

public interface PlayerProxy {
    enum PlayerState { NOT_PREPARED, PREPARING, PREPARED, STARTED, STOPPED }
}
