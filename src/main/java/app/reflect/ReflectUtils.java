/*
 * Calls a public method by name through reflection, turning every failure into a null return.
 */
package app.reflect;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.lang.reflect.Method;

public final class ReflectUtils {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * 通过反射调用公开方法
     *
     * @param object     对象
     * @param methodName 方法名
     * @param clazz      参数的类型
     * @param parameter  参数
     * @return 方法返回值，调用失败时为 null
     */
    public static Object invokeMethod(Object object, String methodName, Class[] clazz, Object[] parameter) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeLLLL(65536, null, object, methodName, clazz, parameter);
            if (interceptResult != null) {
                return interceptResult.objValue;
            }
        }
        Object result = null;
        // A null object throws inside the try and also yields null, as does a void method, so null
        // alone does not show whether the call failed.
        try {
            // Passing a Class object makes that class the lookup target, which lets static methods
            // be called; an instance method then fails and returns null.
            Class target = object instanceof Class ? (Class) object : object.getClass();
            // getMethod finds only public methods, inherited ones included, whose parameter types
            // match clazz exactly.
            Method method = target.getMethod(methodName, clazz);
            result = method.invoke(object, parameter);
        } catch (Exception e) {
            // 调用失败时返回 null
        }
        return result;
    }
}
