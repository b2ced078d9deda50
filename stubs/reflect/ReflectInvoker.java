/* Stand-in for the plug-in framework's reflection helper (no registry serves the framework). */
package reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectInvoker {
    private ReflectInvoker() {
    }

    /**
     * Calls target's method name (declared on its class or a superclass, at any visibility) and returns its result;
     * null when there is no such method. What the method throws is thrown on.
     */
    public static Object invoke(Object target, String name, Class<?>[] types, Object[] args) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            Method method;
            try {
                method = type.getDeclaredMethod(name, types);
            } catch (NoSuchMethodException e) {
                continue;
            }
            try {
                method.setAccessible(true);
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return null;
    }

    public static Object invokeMethod(Object target, String name, Class<?>[] types, Object[] args) {
        return invoke(target, name, types, args);
    }
}
