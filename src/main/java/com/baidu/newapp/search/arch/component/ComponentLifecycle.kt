/*
 * Turns the page lifecycle into plain calls: once the component is registered as an observer, each
 * Lifecycle event reaches onStateChanged, which runs the matching abstract method, so an
 * implementer writes only the six callbacks.
 */
package com.baidu.newapp.search.arch.component

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** A page component observing the page's lifecycle: each event calls the method of its name. */
interface ComponentLifecycle : LifecycleEventObserver {
    fun onCreate()
    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun onDestroy()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // ON_ANY is the only other event; it falls to the empty else branch, which also makes the
        // when exhaustive.
        when (event) {
            Lifecycle.Event.ON_CREATE -> onCreate()
            Lifecycle.Event.ON_START -> onStart()
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            Lifecycle.Event.ON_STOP -> onStop()
            Lifecycle.Event.ON_DESTROY -> onDestroy()
            else -> {}
        }
    }
}
