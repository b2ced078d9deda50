package provider;

import android.content.Context;

/**
 * Supplies a context and says whether its source is ready and available.
 */
public interface ContextSource {
    Context getAppContext2();

    boolean isReady();

    boolean isAvailable();
}
