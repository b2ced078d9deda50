/*
 * A serializable entry point that takes an activity and a PayRequest and reports through a
 * PayCallback.
 */
package app.pay;

import android.app.Activity;

import java.io.Serializable;

public interface PayChannel extends Serializable {
    void dispatch(Activity activity, PayRequest request, PayCallback callback);
}
