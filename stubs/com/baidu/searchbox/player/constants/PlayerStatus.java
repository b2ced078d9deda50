/* Stand-in for the video player SDK's status table (com.baidu.searchbox.player.constants), which no registry serves. */
package com.baidu.searchbox.player.constants;

public enum PlayerStatus {
    IDLE, PREPARING, PREPARED, PLAYING, PAUSE, COMPLETE, ERROR, STOP;

    /** A player in one of these states holds a loaded video. */
    public static boolean isActiveStatus(PlayerStatus status) {
        return status == PREPARED || status == PLAYING || status == PAUSE || status == COMPLETE;
    }
}
