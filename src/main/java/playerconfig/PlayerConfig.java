package playerconfig;

/**
 * The settings a player's kernel layer is built with; a new config holds the defaults.
 */
public class PlayerConfig {
    public PlayerConfig() {
    }
}
