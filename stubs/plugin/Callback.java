/* Stand-in for the plug-in framework's load callback (no registry serves the framework): what a plug-in loader is
 * handed when it starts; no caller names a member of it. */
package plugin;

public interface Callback {
}
