/*
 * Contract for a holder of OAID, AAID and VAID strings and of status, limited and support values,
 * each exposed as a getter and setter pair.
 */
package device.oaid;

public interface OaidProvider {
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

    void setSupport(boolean supported);

    void setVAID(String vaid);
}
