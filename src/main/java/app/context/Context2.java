/*
 * Declares a keyed context that supports lookup, removal by key, combination and folding.
 */
package app.context;

import kotlin.jvm.functions.Function2;

public interface Context2 {
   ContextElement2 get(Key key);

   Context2 minusKey(Key key);

   Context2 plus(Context2 context);

   Object fold(Object initial, Function2 operation);
}
