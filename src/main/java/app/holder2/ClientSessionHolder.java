/*
 * Lazily creates one shared SchemeDispatchLauncher under the class lock and returns it to every
 * caller.
 */
package app.holder2;

public class ClientSessionHolder {
  public static volatile SchemeDispatchLauncher instance;

  public static SchemeDispatchLauncher getInstance() {
    synchronized (ClientSessionHolder.class) {
      if (instance == null) {
        instance = new SchemeDispatchLauncher();
      }
    }
    return instance;
  }
}
