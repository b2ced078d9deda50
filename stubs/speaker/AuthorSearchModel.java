/* Stand-in for the voice-record (Lyrebird) SDK's voice search callback, which no registry serves. */
package speaker;

public interface AuthorSearchModel {
    void search(String gender);
}
