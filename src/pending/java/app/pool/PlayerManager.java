package app.pool;

import cyber.PlayerFactory;
import player.PooledPlayer;

public class PlayerManager {
    public static final ObjectPool pool = new ObjectPool(5);

    public PlayerManager() {
    }

    public PooledPlayer acquire(String url) {
        PooledPlayer result;
        // Locks the manager instance; getInstance always returns the same one.
        synchronized (this) {
            result = (PooledPlayer) pool.acquire(url);
            if (result == null) {
                // No pooled player fits: create one, pool it, then take it out again.
                pool.release(PlayerFactory.getInstance().createPlayer(url));
                // The new player is now the last entry, even if a full pool dropped its oldest, so
                // acquireNewest returns it.
                return (PooledPlayer) pool.acquireNewest();
            }
        }
        return result;
    }

    public void release(PooledPlayer player2) {
        synchronized (this) {
            pool.discard(player2);
        }
    }

    public static PlayerManager getInstance() {
        return InstanceHolder.instance;
    }
}
