package com.wantalk.dralatec.dev;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app in Robolectric with the API-server stand-in up: `mvn -q test-compile exec:java
 * [-Dexec.args="wantalkwanhua://... | .SomeActivity [uri]"] [-Drunapp.qualifiers=w411dp-h891dp-xxhdpi]`.
 */
public final class RunApp {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("runapp.args", String.join(" ", args));
        Result result = new JUnitCore().run(AppScreen.class);
        for (Failure f : result.getFailures()) {
            System.out.println("COULD NOT START: " + reason(f.getException()));
            System.out.println(f.getTrace());
        }
        // Robolectric leaves non-daemon threads behind, which exec:java would wait for forever.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static String reason(Throwable t) {
        for (Throwable c = t; c != null; c = c.getCause()) {
            if (c instanceof ClassNotFoundException || c instanceof NoClassDefFoundError) {
                return "a class is not in the build yet (still in src/pending/java?): " + c.getMessage();
            }
        }
        return String.valueOf(t);
    }
}
