/* Stand-in for the Titan hot-patch runtime (com.baidu.titan.sdk), which no registry serves. It loads no patch: every $ic stays null, so the original method bodies run. */
package com.baidu.titan.sdk.runtime;

/** A patch's hook for one class; a non-null result replaces the method body. */
public interface Interceptable {
    InterceptResult invokeV(int methodId, Object thisArg);
    InterceptResult invokeL(int methodId, Object thisArg, Object a0);
    InterceptResult invokeI(int methodId, Object thisArg, int a0);
    InterceptResult invokeZ(int methodId, Object thisArg, boolean a0);
    InterceptResult invokeF(int methodId, Object thisArg, float a0);
    InterceptResult invokeJ(int methodId, Object thisArg, long a0);
    InterceptResult invokeII(int methodId, Object thisArg, int a0, int a1);
    InterceptResult invokeIII(int methodId, Object thisArg, int a0, int a1, int a2);
    InterceptResult invokeIIL(int methodId, Object thisArg, int a0, int a1, Object a2);
    InterceptResult invokeIL(int methodId, Object thisArg, int a0, Object a1);
    InterceptResult invokeILL(int methodId, Object thisArg, int a0, Object a1, Object a2);
    InterceptResult invokeLI(int methodId, Object thisArg, Object a0, int a1);
    InterceptResult invokeLII(int methodId, Object thisArg, Object a0, int a1, int a2);
    InterceptResult invokeLIL(int methodId, Object thisArg, Object a0, int a1, Object a2);
    InterceptResult invokeLL(int methodId, Object thisArg, Object a0, Object a1);
    InterceptResult invokeLLI(int methodId, Object thisArg, Object a0, Object a1, int a2);
    InterceptResult invokeLLL(int methodId, Object thisArg, Object a0, Object a1, Object a2);
    InterceptResult invokeLLLI(int methodId, Object thisArg, Object a0, Object a1, Object a2, int a3);
    InterceptResult invokeLLLL(int methodId, Object thisArg, Object a0, Object a1, Object a2, Object a3);
    InterceptResult invokeLZ(int methodId, Object thisArg, Object a0, boolean a1);
    InterceptResult invokeZL(int methodId, Object thisArg, boolean a0, Object a1);
    InterceptResult invokeCommon(int methodId, Object thisArg, Object[] args);
    void invokeUnInit(int methodId, InitContext context);
    void invokeInitBody(int methodId, InitContext context);
}
