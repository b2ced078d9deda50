/*
 * Creates a BrowserContainer from a Context, Bundle, Host and listener; FACTORY copies
 * ContainerTypeHolder.INSTANCE when this interface initializes.
 */
package browser.container;

import android.content.Context;
import android.os.Bundle;

import host.Host;

public interface BrowserContainerFactory
{
    ContainerTypeHolder FACTORY = ContainerTypeHolder.INSTANCE;
    
    BrowserContainer createBrowserContainer(final Context p0, final Bundle p1, final Host p2, final BrowserEventListener p3);
}
