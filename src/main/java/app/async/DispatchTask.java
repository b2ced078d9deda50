/*
 * Runnable that stores an owner scheduler, a start, an end and an item list, and when run passes
 * all four unchanged to PrefetchScheduler.runLoad.
 */
package app.async;

import java.util.List;

public final class DispatchTask implements Runnable {

    public final PrefetchScheduler owner;
    public final int start;
    public final int end;
    public final List items;

    public DispatchTask(PrefetchScheduler owner, int start, int end, List items) {
        this.owner = owner;
        this.start = start;
        this.end = end;
        this.items = items;
    }

    @Override
    public final void run() {
        PrefetchScheduler.runLoad(this.owner, this.start, this.end, this.items);
    }
}
