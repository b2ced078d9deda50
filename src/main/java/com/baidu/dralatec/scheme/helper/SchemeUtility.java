package com.baidu.dralatec.scheme.helper;

import java.util.Collections;
import java.util.Set;

/** Facts about scheme hosts that the scheme entry needs. */
public final class SchemeUtility {
    /** Hosts whose pages open in a task of their own; every page of this app opens in the caller's task. */
    private static final Set<String> OTHER_TASK_HOSTS = Collections.emptySet();

    private SchemeUtility() {
    }

    public static boolean isOtherTask(String host) {
        return host != null && OTHER_TASK_HOSTS.contains(host);
    }
}
