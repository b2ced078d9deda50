/*
 * Executor task that names its worker thread "sdk_ota" and starts one native update request.
 */
package ota.manager;

import com.baidu.algota.OtaServiceJNI;

public class OtaRequestTask implements Runnable {

    public OtaManager manager;

    public OtaRequestTask(OtaManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Thread.currentThread().setName("sdk_ota");
        OtaServiceJNI.nativeStart();
    }
}
