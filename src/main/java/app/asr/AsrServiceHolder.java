/*
 * Singleton holding one shared StatEvent for the asr service, which getServiceReference returns.
 */
package app.asr;

import ui.StatEvent;

public final class AsrServiceHolder {
    public static final AsrServiceHolder INSTANCE = new AsrServiceHolder();
    public static final StatEvent service = new StatEvent("asr", "asr_service");

    public final StatEvent getServiceReference() {
        return service;
    }
}
