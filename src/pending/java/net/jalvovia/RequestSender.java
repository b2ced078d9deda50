/*
 * Common contract for sending a request and reporting its outcome.
 */
package net.jalvovia;

import callback.BaseCallback;

import request.PanelState;

public interface RequestSender {
    void send(PanelState panelState, BaseCallback baseCallback);
}
