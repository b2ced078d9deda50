/* Stand-in for the plug-in framework's intent helpers (com.baidu.megapp.util, which no registry serves). */
package com.baidu.megapp.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public final class Util {
    private Util() {
    }

    /** Writes the plug-in activity that intent names (its component) into the extras a proxy activity reads. */
    public static void genProxyExtIntent(Context context, Intent intent) {
        ComponentName target = intent.getComponent();
        if (target == null) {
            return;
        }
        intent.putExtra("megapp_extra_target_activity", target.getClassName());
        intent.putExtra("megapp_extra_target_pacakgename", target.getPackageName());
    }
}
