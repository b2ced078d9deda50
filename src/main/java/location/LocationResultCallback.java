package location;

import com.baidu.searchbox.location.LocationInfo;

/** Answers one asynchronous location lookup with the location, or null. */
public interface LocationResultCallback {
    void onResult(LocationInfo info);
}
