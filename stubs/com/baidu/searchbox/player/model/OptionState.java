/* Stand-in for the video player SDK's option switch (com.baidu.searchbox.player.model), which no registry serves. */
package com.baidu.searchbox.player.model;

public enum OptionState {
    UNSPECIFIED, ENABLE, DISABLE
}
