/*
 * Dispatcher that passes each dispatch call, with its list, position, scroll state and first
 * visible index, to a PrefetchScheduler created on first use.
 */
package app.async;

import java.util.List;

import app.dispatch.Dispatcher;
import app.list.model.ItemModel;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class ItemDispatcher implements Dispatcher {

    public Lazy handler;

    public ItemDispatcher() {
        // The factory runs only when getHandler first reads the Lazy value, not when the
        // dispatcher is constructed.
        handler = LazyKt.lazy(PrefetchSchedulerFactory.INSTANCE);
    }

    @Override
    public void dispatch(List<ItemModel> items, int position, int scrollState, int firstVisible) {
        if (items != null) {
            int index = 0;
            for (ItemModel item : items) {
                // 仅遍历列表，元素本身未被使用
                if (index++ < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
            }
        }
        // A null list skips the walk above but is still passed to schedule unchanged.
        getHandler().schedule(items, position, scrollState, firstVisible);
    }

    public final PrefetchScheduler getHandler() {
        return (PrefetchScheduler) this.handler.getValue();
    }

}
