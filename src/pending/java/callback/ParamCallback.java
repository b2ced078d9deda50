/*
 * Callback with four outcome methods, cancel, failure, progress and success, each receiving a
 * ParamMap.
 */
package callback;

import com.baidu.talos.core.data.ParamMap;

public interface ParamCallback {

    void onCancel(ParamMap paramMap);

    void onFailure(ParamMap paramMap);

    void onProgress(ParamMap paramMap);

    void onSuccess(ParamMap paramMap);

}
