package com.baidu.newapp.search.arch.component

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import gd.ComponentChain
import gd.ComponentContext
import gd.ComponentStore
import gd.StateStore
import gd.UiEvent
import gd.UiState
import kotlinx.coroutines.flow.Flow
import flow.launchCollect as collectIn
import hd.safeFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

/**
 * 基于流的组件抽象实现。
 * 提供了统一的事件处理、状态管理和渲染机制。
 *
 * 使用方式：
 * 1. 继承此类并传入 ComponentContext
 * 2. 实现 eventFlow() 方法提供事件输入流
 * 3. 实现 initialize() 方法进行初始化
 * 4. 实现 handleEvent() 处理事件
 * 5. 实现 toState() 将事件转换为状态
 * 6. 实现 render() 渲染状态
 */
abstract class AbsFlowComponent<I : UiEvent, S : UiState>(
    val context: ComponentContext
) : ComponentStore, ComponentLifecycle, LifecycleOwner {

    /**
     * 生命周期取自组件上下文
     */
    override fun getLifecycle(): Lifecycle = context.lifecycle

    /**
     * 状态管理器，状态经 transformState 过滤后交给 render 渲染
     */
    val store = StateStore(
        scope = lifecycleScope,
        operator = { states ->
            @Suppress("UNCHECKED_CAST")
            states.mapNotNull { transformState(it) }.onEach { render(it as S) }
        }
    )

    /**
     * Chains go to the store, so their states are rendered only after transformState returns
     * non-null.
     */
    override fun intercept(chain: ComponentChain) {
        store.handle(chain)
    }

    /**
     * States from toState go straight to render without passing through transformState; only
     * states from the store are transformed. A null from toState is dropped, and safeFlow is
     * tagged with the subclass name.
     */
    override fun onCreate() {
        // 事件先交给 handleEvent，再转换为状态并渲染
        eventFlow()
            .onEach(::handleEvent)
            .map(::toState)
            .safeFlow(javaClass.simpleName)
            .filterNotNull()
            .collectIn(lifecycleScope, ::render)
        // initialize() runs only after the event pipeline has been set up.
        initialize()
    }

    override fun onStart() {}
    override fun onResume() {}
    override fun onPause() {}
    override fun onStop() {}
    override fun onDestroy() {}

    /** 事件输入流 */
    abstract fun eventFlow(): Flow<I>

    /** 初始化：订阅自身状态 */
    abstract fun initialize()

    /** 处理事件 */
    abstract suspend fun handleEvent(event: I)

    /** 将事件转换为状态，返回 null 时忽略 */
    abstract fun toState(event: I): S?

    /** 渲染状态 */
    abstract suspend fun render(state: S)

    /**
     * 状态渲染前的变换，可由子类覆盖
     * @param state 输入状态
     * @return 变换后的状态，返回 null 时丢弃该状态
     */
    open fun transformState(state: UiState): UiState? = state
}
