package app.context;

/**
 * A single-method callback. invoke takes no arguments and returns nothing.
 */
public interface Task {
   void invoke();
}
