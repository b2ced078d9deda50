/* Stand-in for the client-update SDK's download states (com.baidu.clientupdate), which no registry serves. */
package com.baidu.clientupdate.download;

public enum DownloadState {
    WAIT,
    RUNNING,
    PAUSE,
    FINISH,
    ERROR,
    DELETE
}
