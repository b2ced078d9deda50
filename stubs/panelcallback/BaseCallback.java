/* Stand-in for the cashier pay SDK's panel callback (panelcallback.BaseCallback), which no registry serves. */
package panelcallback;

public interface BaseCallback {
}
