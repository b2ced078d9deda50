package com.baidu.newapp.debug

import android.os.Handler
import android.os.Message

class DelayedMessageHandler : Handler() {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        try {
            // Blocks the handling thread on purpose when message 0 arrives
            if (msg.what == 0) {
                // 5 * 10 * 1000 = 50,000 ms, so the thread stalls 50 seconds; other codes return
                // immediately.
                Thread.sleep((5 * 10 * 1000).toLong())
            }
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }
}
