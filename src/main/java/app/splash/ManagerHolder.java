/*
 * Contract for any object that can hand out its SplashManager.
 */
package app.splash;

public interface ManagerHolder {

    SplashManager getManager();
}
