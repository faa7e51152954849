/*
 * Passes each interpreter call on to a single reflectively created instance, built lazily the
 * first time getInterpreter is used.
 */
package com.bramenia.android.leo.cm.api.service

import android.content.Context

import com.bramenia.android.leo.cm.business.exercise.ITensorflowInterpreter
import com.bramenia.android.leo.service.api.ServiceImpl

@ServiceImpl
class RedressInterpreter : ITensorflowInterpreter {

    // The actual implementation is loaded reflectively on first use
    private val interpreterDelegate by lazy {
        // If loading or casting throws, nothing is cached, so the next call tries again.
        Class.forName("i8.b").newInstance() as ITensorflowInterpreter
    }

    override fun run(input: Any, output: Any) {
        getInterpreter().run(input, output)
    }

    override fun init(context: Context) {
        getInterpreter().init(context)
    }

    fun getInterpreter(): ITensorflowInterpreter = interpreterDelegate

    override fun release() {
        getInterpreter().release()
    }

}
