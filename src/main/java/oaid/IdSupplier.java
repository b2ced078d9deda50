/*
 * Declares getters and setters for the AAID, OAID and VAID strings, a status code, and the limited
 * and support flags.
 */
package oaid;

public interface IdSupplier {

    String getAAID();

    String getOAID();

    int getStatusCode();

    String getVAID();

    boolean isLimited();

    boolean isSupport();

    void setAAID(String aaid);

    void setLimited(boolean limited);

    void setOAID(String oaid);

    void setStatusCode(int statusCode);

    void setSupport(boolean support);

    void setVAID(String vaid);

}
