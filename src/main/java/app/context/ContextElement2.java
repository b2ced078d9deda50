/*
 * A context entry that is itself a context and reports its own key.
 */
package app.context;

public interface ContextElement2 extends Context2 {
   @Override
   ContextElement2 get(Key key);

   Key getKey();
}
