/*
 * Persists the push binding, an app id and channel id pair held as a ChannelUser, in the default
 * SharedPreferences under the key push_binding_model. saveBindingModel writes the model's string
 * form, and getBindingModel reads that string back and parses it through ChannelUser.Companion.
 * Both methods first offer the call to an installed interceptor and use its outcome when it gives
 * one.
 */
package app.push;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import appcontext.AppContextHolder;
import login.ChannelUser;
import login.CredentialParser;

public final class PushBindingStore {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public static final ChannelUser getBindingModel() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65536, null);
            if (result != null) {
                return (ChannelUser) result.objValue;
            }
        }
        CredentialParser model = ChannelUser.Companion;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext());
        // With no preferences object, null reaches fromJson rather than the empty-string default.
        String jsonString = preferences != null ? preferences.getString("push_binding_model", "") : null;
        return model.fromJson(jsonString);
    }

    public static final void saveBindingModel(String appId, String channelId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65537, null, appId, channelId) == null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext());
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("push_binding_model", new ChannelUser(appId, channelId).toString());
            // apply writes to disk asynchronously, but a read straight afterwards already sees the
            // new value in memory.
            editor.apply();
        }
    }
}
