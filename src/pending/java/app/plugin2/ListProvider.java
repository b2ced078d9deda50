/*
 * Item source whose get builds a fresh ArrayList holding one default Item on every call.
 */
package app.plugin2;

import items.Item;

import java.util.ArrayList;
import java.util.List;

import app.feed.card.ItemSource;

public class ListProvider implements ItemSource {

    @Override
    public Object get() {
        List<Item> inst = new ArrayList<>();
        inst.add(new Item());
        return inst;
    }
}
