package app.almelin;

import javax.annotation.Nullable;

/**
 * No-op listener for callers that need a non-null AlmeLinListener. It is shared through
 * getInstance.
 */
public class EmptyAlmeLinListener implements AlmeLinListener {
    @Nullable
    public static EmptyAlmeLinListener instance;

    public EmptyAlmeLinListener() {
    }

    public static EmptyAlmeLinListener getInstance() {
        EmptyAlmeLinListener result;
        // The class lock ensures concurrent first calls create only one instance.
        synchronized (EmptyAlmeLinListener.class) {
            if (instance == null) {
                instance = new EmptyAlmeLinListener();
            }
            result = instance;
        }
        return result;
    }

    @Override
    public void onEvent(AlmeLin event) {
        // Do nothing
    }
}
