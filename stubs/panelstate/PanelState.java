/* Stand-in for the cashier pay SDK's panel state (panelstate.PanelState), which no registry serves. */
package panelstate;

public class PanelState {
}
