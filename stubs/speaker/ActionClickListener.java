/* Stand-in for the voice-record (Lyrebird) SDK's speaker-choice callback, which no registry serves. */
package speaker;

public interface ActionClickListener {
    void onAction(Speaker current, Speaker selected);
}
