package ipc;

import com.baidu.pyramid.runtime.multiprocess.ProcessUtils;

/**
 * Tells the multi-process runtime which process it runs in.
 */
public class ProcessProvider {
    public String getProcessName() {
        return ProcessUtils.getCurrentProcessName();
    }

    public boolean isMainProcess() {
        return ProcessUtils.isMainProcess();
    }
}
