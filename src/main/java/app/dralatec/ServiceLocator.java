package app.dralatec;

import app.profile.homepage.ActivityRouter;

/** Hands out the app's page router: the one that opens the user's own page and other pages. */
public final class ServiceLocator {
    private static final ActivityRouter ROUTER = new CharacterNavigator();

    private ServiceLocator() {
    }

    public static ActivityRouter getRouter() {
        return ROUTER;
    }
}
