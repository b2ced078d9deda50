package app.scheme.desc;

/** One on/off switch that a scheme description consults. */
public interface SwitchProvider {
    boolean isEnabled();
}
