/* Stand-in for the framework's launch-task scheduler (com.baidu.searchbox.launch), which no registry serves. */
package com.baidu.searchbox.launch;

/** Work deferred until the first screen is up; lower priority values run first. */
public abstract class LaunchTask {
    private final String name;
    private final int priority;

    public LaunchTask(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public abstract void execute();
}
