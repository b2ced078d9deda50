/*
 * Declares one operation, bind, which receives a BindTarget to work on.
 */
package browser.binder;

public interface ContainerBinder
{
    void bind(final BindTarget bindTarget);
}
