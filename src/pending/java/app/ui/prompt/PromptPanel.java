package app.ui.prompt;

import android.view.ViewGroup;

import com.baidu.dralatec.input.view.MagicSlashPromptView;

import java.util.List;

import app.inspiration.ContentPayload;

/**
 * Contract for a prompt panel shown inside a ViewGroup; items travel as raw Lists, so element
 * types go unchecked.
 */
public interface PromptPanel {
    void setItems(List list);

    void setText(String text);

    void clear();

    List getSlashItems();

    void show(ViewGroup viewGroup, String text);

    void setOffset(int offset);

    void resetState();

    void setListener(MagicSlashPromptView.PromptCallback promptCallback);

    void hide();

    void showItems(List list, int position);

    void bindItem(int position, ContentPayload contentPayload);

    void release();
}
