package app.view;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

// Marker type for the ViewTracker constructor.
public class ViewBuilder {
    /**
     * ViewTracker never reads it; SingletonHolder passes null in its place.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;
}
