package com.baidu.newapp.debug

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import app.device2.AbstractStore

/** Creates the store bound to the debug activity. */
class D2Provider(@JvmField val activity: WHDebugActivity) : Lambda<AbstractStore?>(0), Function0<AbstractStore?> {

    /**
     * Calls create on every invoke; nothing here keeps the returned store.
     */
    override fun invoke(): AbstractStore? {
        return AbstractStore.create(this.activity)
    }
}
