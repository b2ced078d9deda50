/* Stand-in for the voice-record (Lyrebird) SDK's link callback, which no registry serves. */
package speaker;

public interface ContainerClickListener {
    void onContainerClick(String url, int position);
}
