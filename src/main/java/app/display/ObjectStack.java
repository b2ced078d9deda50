/*
 * LIFO stack over a LinkedList whose head is the top: push adds at the front and pop removes from
 * the front. push, pop and indexFromTop lock on the instance, while isEmpty and toString read the
 * list without that lock. Each method first lets the interceptor $ic answer.
 */
package app.display;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.Iterator;
import java.util.LinkedList;

public class ObjectStack {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Index 0 is the top of the stack, and addFirst accepts null elements.
     */
    public LinkedList items;

    public ObjectStack() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.items = new LinkedList();
    }

    public boolean isEmpty() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048576, this)) == null) ? this.items.isEmpty() : invokeV.booleanValue;
    }

    public Object pop() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048577, this)) != null) {
            return invokeV.objValue;
        }
        // Returning null for an empty stack means a popped null and an empty stack look the same
        // to callers.
        synchronized (this) {
            if (this.items.isEmpty()) {
                return null;
            }
            return this.items.removeFirst();
        }
    }

    public void push(Object item) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048578, this, item) == null) {
            synchronized (this) {
                // Adding at the head makes the latest push the first element, so pop and
                // indexFromTop both count from it.
                this.items.addFirst(item);
            }
        }
    }

    /**
     * Returns -1 if the item is absent, matched with equals. Otherwise it returns the first
     * matching index plus one, counted from the top. With items [c, b, a] after pushing a, b, c,
     * the item c gives 0 + 1 = 1 and a gives 2 + 1 = 3.
     */
    public int indexFromTop(Object item) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048579, this, item)) != null) {
            return invokeL.intValue;
        }
        synchronized (this) {
            int idx = this.items.indexOf(item);
            if (idx < 0) {
                return -1;
            }
            // The plus one makes positions start at 1, so 0 is never returned.
            return idx + 1;
        }
    }

    @Override
    public String toString() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048580, this)) != null) {
            return (String) invokeV.objValue;
        }
        // After pushing a, b and c, the output is "ObjectStack: c -> b -> a". getSimpleName prints
        // a subclass name instead when one is used.
        StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        sb.append(": ");
        if (!isEmpty()) {
            Iterator iter = this.items.iterator();
            while (iter.hasNext()) {
                sb.append(iter.next());
                sb.append(" -> ");
            }
            int len = sb.length();
            // Removes the trailing " -> " (four characters) left after the last item. For an empty
            // stack this is skipped and only "ObjectStack: " is printed.
            sb.delete(len - 4, len);
        }
        return sb.toString();
    }
}
