/* Stand-in for the data-channel SDK's page dispatcher (an obfuscated class in com.baidu.searchbox.datachannel), which no registry serves. */
package com.baidu.searchbox.datachannel;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The "datachannel" scheme of one page: register (action, page, jscallback, allowDuplicate),
 * unregister (action, page, jscallback) and sendbroadcast (action, data), each with its params as
 * JSON in "params". A broadcast reaches the page by running jscallback(action, data) through
 * jsRunner.
 */
public class a_2 extends UnitedSchemeBaseDispatcher {
    private final Function1<String, Unit> jsRunner;
    private final String host;

    public a_2(Function1<String, Unit> jsRunner, Object pageKey) {
        this.jsRunner = jsRunner;
        this.host = String.valueOf(pageKey);
    }

    @Override
    public String getDispatcherName() {
        return "datachannel";
    }

    @Override
    public boolean invoke(Context context, UnitedSchemeEntity entity, CallbackHandler handler) {
        if (entity == null) {
            return false;
        }
        String path = entity.getPath(false);
        JSONObject params = UnitedSchemeUtility.optParamsAsJo(entity);
        if (TextUtils.isEmpty(path) || params == null) {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(TextUtils.isEmpty(path) ? 201 : 202);
            return false;
        }
        String action = params.optString("action");
        String page = params.optString("page");
        String jsCallback = params.optString("jscallback");
        switch (path) {
            case "register":
                if (TextUtils.isEmpty(action) || TextUtils.isEmpty(jsCallback)) {
                    entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
                    return false;
                }
                boolean allowDuplicate = "1".equals(params.optString("allowDuplicate"));
                if (allowDuplicate || !DataChannel.Registry.isRegistered(host, page, action, jsCallback)) {
                    DataChannel.Registry.register(host, page, action, jsCallback, (a, data) ->
                            jsRunner.invoke(jsCallback + "(" + JSONObject.quote(a) + "," + JSONObject.quote(data) + ")"));
                }
                break;
            case "unregister":
                DataChannel.Registry.unregister(host, TextUtils.isEmpty(page) ? null : page,
                        TextUtils.isEmpty(action) ? null : action, TextUtils.isEmpty(jsCallback) ? null : jsCallback);
                break;
            case "sendbroadcast":
                if (TextUtils.isEmpty(action)) {
                    entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
                    return false;
                }
                DataChannel.Sender.sendBroadcast(context, action, params.optString("data"));
                break;
            default:
                entity.result = UnitedSchemeUtility.wrapCallbackParams(302);
                return false;
        }
        entity.result = UnitedSchemeUtility.callCallback(handler, entity, 0);
        return true;
    }
}
