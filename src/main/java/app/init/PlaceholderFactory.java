/*
 * Service factory whose createInitPlaceholder override returns a new InitPlaceholder on every
 * call.
 */
package app.init;

import ui.AuthorInfo;
import ui.ServiceFactory;

public class PlaceholderFactory extends ServiceFactory {

    @Override
    public InitPlaceholder createInitPlaceholder() throws AuthorInfo {
        return new InitPlaceholder();
    }

}
