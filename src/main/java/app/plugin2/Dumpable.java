/*
 * Contract for objects that write out their state to an Android Printer.
 */
package app.plugin2;

import android.util.Printer;

public interface Dumpable {
    void dump(Printer printer);
}
