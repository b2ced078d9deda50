/* Stand-in for the cashier pay SDK's panel state listener (panel.PanelListener), which no registry serves. */
package panel;

import panelcallback.BaseCallback;
import panelstate.PanelState;

public interface PanelListener {
    void onStateChanged(PanelState state, BaseCallback callback);

    boolean isReady();
}
