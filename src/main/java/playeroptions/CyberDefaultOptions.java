package playeroptions;

/**
 * The player options the app plays with: the player's own defaults, with no option overridden.
 */
public class CyberDefaultOptions {
}
