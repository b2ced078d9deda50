/*
 * Contract for attaching to a Player and returning a KernelLayer from transform.
 */
package app.player.callback;

import player.Player;
import kernel.KernelLayer;

public interface MediaDataProcessor {

    void onAttach(Player player);

    KernelLayer transform(Player player, KernelLayer layer);
}
