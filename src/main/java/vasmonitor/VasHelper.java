package vasmonitor;

/** Helper that VASSingleton creates for the virtual-address-space monitor; it holds no state of its own. */
public class VasHelper {
}
