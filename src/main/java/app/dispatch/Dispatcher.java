package app.dispatch;

import java.util.List;

import app.list.model.ItemModel;

/** Told of a list's items as it scrolls: the position, scroll state and first visible item. */
public interface Dispatcher {
    void dispatch(List<ItemModel> items, int position, int scrollState, int firstVisible);
}
