/* Stand-in for the united-scheme framework's root dispatcher (an obfuscated class), which no registry serves. */
package com.baidu.searchbox.unitedscheme;

/** A page's root dispatcher: i registers a module for this page, ahead of the app-wide modules. */
public class b_2 extends UnitedSchemeBaseDispatcher {
    public void i(String name, UnitedSchemeAbsDispatcher dispatcher) {
        addDispatcher(name, dispatcher);
    }
}
