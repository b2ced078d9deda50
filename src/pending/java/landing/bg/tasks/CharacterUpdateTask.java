/*
 * Runnable that captures a character view and one of its items so an update can be posted and run
 * later. run hands both to CharacterItem.update unless the interceptor returns a non-null result.
 */
package landing.bg.tasks;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.dralatec.chat.landing.bg.widget.IxvaTraBgCharacterView;
import com.baidu.dralatec.chat.landing.bg.widget.IxvaTraBgCharacterView.CharacterItem;

/**
 * Update task for character.
 */
public final class CharacterUpdateTask implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Both fields are final and set once, so the task always acts on the pair captured when it was
     * created.
     */
    public final IxvaTraBgCharacterView view;
    public final CharacterItem characterItem;

    public CharacterUpdateTask(final IxvaTraBgCharacterView view, final CharacterItem characterItem) {
        this.view = view;
        this.characterItem = characterItem;
    }

    @Override
    public final void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            CharacterItem.update(view, characterItem);
        }
    }
}
