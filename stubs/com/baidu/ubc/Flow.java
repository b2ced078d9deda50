/* Stand-in for the UBC statistics SDK's Flow (com.baidu.ubc), which no registry serves. */
package com.baidu.ubc;

/** A timed statistics event: it starts when begun and is recorded, with its value, when ended. */
public class Flow {
    final String id;
    final long startTime = System.currentTimeMillis();
    final UBCManager manager;
    String value;
    boolean ended;

    Flow(UBCManager manager, String id) {
        this.manager = manager;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setValueWithDuration(String value) {
        this.value = value;
    }

    public void end() {
        manager.flowEnd(this);
    }
}
