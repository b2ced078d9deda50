/*
 * Dump hook that installs the given printer as the main looper's message logger. A null printer is
 * ignored, and any logging already set stays in place.
 */
package app.services;

import android.os.Looper;
import android.util.Printer;

import app.plugin2.Dumpable;

public final class LooperPrinterImpl implements Dumpable {
    @Override
    public void dump(Printer printer) {
        if (printer != null) {
            Looper.getMainLooper().setMessageLogging(printer);
        }
    }
}
