/*
 * Declares how Article items are managed: attach and remove them, look them up by index or
 * position, clear, refresh, update a range, and report changes through an Integer-Boolean
 * listener.
 */
package app.editor;

import java.util.Map;

import kotlin.jvm.functions.Function2;

import app.comment4.Article;

public interface ItemController {
    void attach(Article article);

    Map getItems();

    Article getItem(int index);

    void clear();

    void setListener(Function2<Integer, Boolean, kotlin.Unit> listener);

    void updateRange(int start, int end, boolean notify);

    void remove(Article article);

    void refresh();

    int indexOf(Article article);
}
