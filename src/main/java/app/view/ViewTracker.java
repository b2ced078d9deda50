/*
 * Keeps a list of Android views being tracked and marks each with view tags: an int tag, an
 * optional visibility Rect, and cleared attach and view slots. getInstance hands out the shared
 * instance from SingletonHolder; track goes through trackWithRect to add a view, and untrack
 * removes it. Each method first lets the interceptor $ic return a result and only runs its own
 * body when there is none.
 */
package app.view;

import android.graphics.Rect;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;

public class ViewTracker {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Left null if the interceptor takes over construction, in which case track and untrack return
     * false.
     */
    public ArrayList views;

    public ViewTracker(){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.views = new ArrayList();
    }

    public ViewTracker(ViewBuilder marker){
        this();
    }

    public static ViewTracker getInstance(){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return (ViewTracker) result.objValue;
            }
        }
        // Using SingletonHolder here first triggers its static block, which creates the shared
        // instance.
        return SingletonHolder.INSTANCE;
    }

    public boolean track(int tag, View view){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(1048576, this, tag, view);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Passes no Rect, so any Rect stored on the view earlier stays in place.
        return trackWithRect(tag, view, null);
    }

    public boolean trackWithRect(int tag, View view, Rect visibility){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeILL(1048577, this, tag, view, visibility);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (view==null)
            return false;
        // Tags are written even for an already tracked view, so a repeat call updates its tag and
        // clears the attach and view slots.
        view.setTag(R.id.viewtracker_tag, tag);
        if (visibility!=null)
            view.setTag(R.id.viewtracker_info, visibility);
        view.setTag(R.id.viewtracker_attach, null);
        view.setTag(R.id.viewtracker_view, null);
        // Returns true only for a newly added view: tracking one view twice gives true, then
        // false.
        if (this.views!=null && !this.views.contains(view))
            return this.views.add(view);

        return false;
    }

    public boolean untrack(View view){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048579, this, view);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (view==null)
            return false;
        resolveTag(null,view);
        resolveTag(null,view);
        // Returns false for a null view or one not in the list.
        if (this.views!=null && this.views.contains(view))
            return this.views.remove(view);

        return false;
    }

    // Returns the given tag unchanged unless an interceptor supplies another result.
    public final ViewTag resolveTag(ViewTag v, View parent){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(1048578, this, v, parent);
            if (result != null) {
                return (ViewTag) result.objValue;
            }
        }
        return v;
    }

}
