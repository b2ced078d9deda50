/* Stand-in for the CyberPlayer media SDK's host context (com.baidu.cyberplayer.sdk.context), which no registry serves. */
package com.baidu.cyberplayer.sdk.context;

import android.content.Context;

/** The host app's side of the player: its context and global options. */
public abstract class DuMediaContextDef {
    public abstract Context getAppContext();

    public abstract ICyberGlobalOptions getCyberGlobalOptions();
}
