/*
 * Builds combined and zipped flows from two to five typed flows, or from an iterable or array of
 * same-typed flows. Each typed variant checks the file-level interceptor first and returns its
 * Flow when that result is non-null. Otherwise combine variants return a dedicated flow object
 * built on an array of the inputs. Zip variants wrap a block object in the flow builder, so the
 * block runs again for each collector. combineList, combineArray, zipList and zipArray never
 * consult the interceptor.
 */
package app.channelflow

import com.baidu.titan.sdk.runtime.FieldHolder
import com.baidu.titan.sdk.runtime.Interceptable
import flowinternal.combinePair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

// Titan 热修复拦截器，非空且返回结果时由补丁替换方法实现
var interceptor: Interceptable? = null
@Transient
var fieldHolder: FieldHolder? = null

fun <T, R> combineList(flows: Iterable<Flow<T>>, transform: suspend (Array<T>) -> R): Flow<R> {
    // toList takes a snapshot of the iterable at call time, so later changes to a mutable source
    // are not seen by the returned flow.
    val flowArray = flows.toList().toTypedArray()
    return CombineListFlow(flowArray, transform)
}

fun <T1, T2, R> combineTwo(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    transform: suspend (T1, T2) -> R
): Flow<R> {
    val r = interceptor
    if (r != null) {
        val intercept = r.invokeLLL(65537, null, flow1, flow2, transform)
        if (intercept != null) {
            return intercept.objValue as Flow<R>
        }
    }
    // With kotlinx combine, output starts only after both flows have emitted, and it then reruns
    // transform with the latest pair on each emission.
    return flow1.combine(flow2, transform)
}

fun <T, R> combineArray(flows: Array<Flow<T>>, transform: suspend (Array<T>) -> R): Flow<R> {
    // The caller's array is passed straight on, without the toList copy that combineList makes.
    return CombineArrayFlow(flows, transform)
}

fun <T, R> zipList(flows: Iterable<Flow<T>>, transform: suspend (Array<T>, Unit) -> R): Flow<R> {
    val flowArray = flows.toList().toTypedArray()
    // ZipListBlock takes the transform second and null third, while the typed zip blocks take null
    // second and the transform third.
    return flow(ZipListBlock(flowArray, transform, null))
}

fun <T1, T2, R> zipTwo(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    transform: suspend (T1, T2, Unit) -> R
): Flow<R> {
    val r = interceptor
    if (r != null) {
        val intercept = r.invokeLLL(65543, null, flow1, flow2, transform)
        if (intercept != null) {
            return intercept.objValue as Flow<R>
        }
    }
    val flowArray = arrayOf(flow1, flow2)
    return flow(ZipTwoBlock(flowArray, null, transform))
}

fun <T1, T2, R> Flow<T1>.combineWith(other: Flow<T2>, transform: suspend (T1, T2) -> R): Flow<R> {
    val r = interceptor
    if (r != null) {
        // The extension receiver is passed to the interceptor as its first value argument; the
        // instance slot is null, as in every top-level function here.
        val intercept = r.invokeLLL(65548, null, this, other, transform)
        if (intercept != null) {
            return intercept.objValue as Flow<R>
        }
    }
    return CombineWithFlow(this, other, transform)
}

fun <T1, T2, T3, R> combineThree(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    transform: suspend (T1, T2, T3) -> R
): Flow<R> {
    val r = interceptor
    if (r != null) {
        val intercept = r.invokeLLLL(65538, null, flow1, flow2, flow3, transform)
        if (intercept != null) {
            return intercept.objValue as Flow<R>
        }
    }
    val flowArray = arrayOf(flow1, flow2, flow3)
    return CombineThreeFlow(flowArray, transform)
}

fun <T1, T2, T3, T4, R> combineFour(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    transform: suspend (T1, T2, T3, T4) -> R
): Flow<R> {
    val r = interceptor
    if (r != null) {
        val intercept = r.invokeLLLLL(65539, null, flow1, flow2, flow3, flow4, transform)
        if (intercept != null) {
            return intercept.objValue as Flow<R>
        }
    }
    val flowArray = arrayOf(flow1, flow2, flow3, flow4)
    return CombineFourFlow(flowArray, transform)
}

fun <T1, T2, T3, T4, T5, R> combineFive(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    transform: suspend (T1, T2, T3, T4, T5) -> R
): Flow<R> {
    val r = interceptor
    if (r != null) {
        // The six arguments travel as one array through invokeCommon, whereas the variants with
        // fewer inputs use fixed-arity invoke calls.
        val intercept = r.invokeCommon(65540, null, arrayOf(flow1, flow2, flow3, flow4, flow5, transform))
        if (intercept != null) {
            return intercept.objValue as Flow<R>
        }
    }
    val flowArray = arrayOf(flow1, flow2, flow3, flow4, flow5)
    return CombineFiveFlow(flowArray, transform)
}

fun <T1, T2, T3, R> zipThree(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    transform: suspend (T1, T2, T3, Unit) -> R
): Flow<R> {
    val r = interceptor
    if (r != null) {
        val intercept = r.invokeLLLL(65544, null, flow1, flow2, flow3, transform)
        if (intercept != null) {
            return intercept.objValue as Flow<R>
        }
    }
    val flowArray = arrayOf(flow1, flow2, flow3)
    return flow(ZipThreeBlock(flowArray, null, transform))
}

fun <T1, T2, T3, T4, R> zipFour(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    transform: suspend (T1, T2, T3, T4, Unit) -> R
): Flow<R> {
    val r = interceptor
    if (r != null) {
        val intercept = r.invokeLLLLL(65545, null, flow1, flow2, flow3, flow4, transform)
        if (intercept != null) {
            return intercept.objValue as Flow<R>
        }
    }
    val flowArray = arrayOf(flow1, flow2, flow3, flow4)
    return flow(ZipFourBlock(flowArray, null, transform))
}

fun <T1, T2, T3, T4, T5, R> zipFive(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    transform: suspend (T1, T2, T3, T4, T5, Unit) -> R
): Flow<R> {
    val r = interceptor
    if (r != null) {
        val intercept = r.invokeCommon(65546, null, arrayOf(flow1, flow2, flow3, flow4, flow5, transform))
        if (intercept != null) {
            return intercept.objValue as Flow<R>
        }
    }
    val flowArray = arrayOf(flow1, flow2, flow3, flow4, flow5)
    return flow(ZipFiveBlock(flowArray, null, transform))
}

fun <T, R> zipArray(flows: Array<Flow<T>>, transform: suspend (Array<T>, Unit) -> R): Flow<R> {
    // Like zipList, this skips the interceptor; unlike zipList, it uses the given array directly.
    return flow(ZipArrayBlock(flows, transform, null))
}

fun <T1, T2, R> Flow<T1>.zipWith(other: Flow<T2>, transform: suspend (T1, T2, Unit) -> R): Flow<R> {
    val r = interceptor
    if (r != null) {
        val intercept = r.invokeLLL(65549, null, this, other, transform)
        if (intercept != null) {
            return intercept.objValue as Flow<R>
        }
    }
    val flowArray = arrayOf(this, other)
    // The receiver comes first in the array, so its values reach transform as the first argument.
    return flow(ZipWithBlock(flowArray, null, transform))
}

fun defaultFunction(): () -> Any? {
    val r = interceptor
    if (r != null) {
        val intercept = r.invokeV(65550, null)
        if (intercept != null) {
            return intercept.objValue as () -> Any?
        }
    }
    // Without an interceptor result, every call returns the same DefaultFunction.instance.
    return DefaultFunction.instance
}

fun <T1, T2, R> Flow<T1>.combineLatestWith(
    other: Flow<T2>,
    transform: suspend (T1, T2) -> R
): Flow<R> {
    val r = interceptor
    if (r != null) {
        val intercept = r.invokeLLL(65551, null, this, other, transform)
        if (intercept != null) {
            return intercept.objValue as Flow<R>
        }
    }
    // Delegates directly to combinePair with the receiver first, leaving any other handling to
    // that function.
    return combinePair(this, other, transform)
}
