/*
 * Event-bus action that passes each received TextPair to EventBusHelper.dispatch along with the
 * PairListener supplied at construction.
 */
package app.common;

import com.baidu.searchbox.bdeventbus.Action;

public final class PairAction implements Action<TextPair> {

    public final PairListener callback;

    public PairAction(PairListener callback) {
        this.callback = callback;
    }

    @Override
    public final void call(TextPair o) {
        EventBusHelper.dispatch(this.callback, o);
    }

}
