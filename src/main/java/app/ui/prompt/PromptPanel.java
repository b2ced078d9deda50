/*
 * Declares a prompt panel: show it in a ViewGroup with text, set, bind or show payload items, set
 * an offset and a callback, and hide, reset or release it.
 */
package app.ui.prompt;

import android.view.ViewGroup;

import com.baidu.wanhua.input.view.MagicSlashPromptView;

import java.util.List;

import app.inspiration.ContentPayload;

/**
 * Contract for a prompt panel shown inside a ViewGroup.
 */
public interface PromptPanel {
    void setItems(List<ContentPayload> list);

    void setText(String text);

    void clear();

    List<ContentPayload> getSlashItems();

    void show(ViewGroup viewGroup, String text);

    void setOffset(int offset);

    void resetState();

    void setListener(MagicSlashPromptView.PromptCallback promptCallback);

    void hide();

    /**
     * Takes the items together with a position, unlike setItems, which takes only the list.
     */
    void showItems(List<ContentPayload> list, int position);

    void bindItem(int position, ContentPayload contentPayload);

    void release();
}
