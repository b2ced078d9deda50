/* Stand-in for the voice-record (Lyrebird) SDK's speaker item, which no registry serves. */
package speaker;

/** A voice the user picked on the SDK's page. */
public class Speaker {
    public final String id;
    public final String name;
    public final String imageUrl;
    public final String params;

    public Speaker(String id, String name, String imageUrl, String params) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.params = params;
    }
}
