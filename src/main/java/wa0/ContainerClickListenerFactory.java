package wa0;

import app.sharing.ContainerClickListener;

/**
 * Supplies the share services' ContainerClickListener; ShareServices asks it on every call.
 */
public final class ContainerClickListenerFactory {

    private ContainerClickListenerFactory() {
    }

    public static ContainerClickListener get() {
        return new ContainerClickListener() {
        };
    }
}
