/*
 * Base OaidProvider that keeps each identifier, the limited and support flags and a status code in
 * plain fields. Each getter returns what the matching setter last stored. Subclasses get the
 * application context of the passed context in appContext.
 */
package device.oaid;

import android.content.Context;

public abstract class AbstractOaidProvider implements OaidProvider {
    public AbstractOaidProvider(Context context) {
        // The status stays -200 until setStatusCode runs. The identifiers start null and the flags
        // false.
        this.statusCode = -200;
        // A null context is accepted and leaves appContext null, so subclass code reading it has
        // to allow for that.
        if(context !=  null) {
            this.appContext = context.getApplicationContext();
        }

    }

    @Override
    public String getAAID() {
        return this.aaid;
    }

    @Override
    public String getOAID() {
        return this.oaid;
    }

    @Override
    public int getStatusCode() {
        return this.statusCode;
    }

    @Override
    public String getVAID() {
        return this.vaid;
    }

    @Override
    public boolean isLimited() {
        return this.limited;
    }

    @Override
    public boolean isSupport() {
        return this.supported;
    }

    @Override
    public void setAAID(String aaid) {
        this.aaid = aaid;
    }

    @Override
    public void setLimited(boolean limited) {
        this.limited = limited;
    }

    @Override
    public void setOAID(String oaid) {
        this.oaid = oaid;
    }

    @Override
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public void setSupport(boolean supported) {
        this.supported = supported;
    }

    @Override
    public void setVAID(String vaid) {
        this.vaid = vaid;
    }

    public Context appContext;
    public String oaid;
    public String aaid;
    public boolean limited;
    public int statusCode;
    public boolean supported;
    public String vaid;
}
