/*
 * Forwards init, run and release to one object created by reflection from a class name on first
 * access. The lazy delegate keeps that instance, so each call reaches the same delegate.
 */
package com.bramenia.android.leo.cm.api.service

import android.content.Context

import com.bramenia.android.leo.cm.business.exercise.ITensorflowInterpreter
import com.bramenia.android.leo.service.api.ServiceImpl

@ServiceImpl
class ImgOrientationInterpreter : ITensorflowInterpreter {

    // The actual implementation is loaded reflectively on first use
    private val interpreterDelegate by lazy {
        // If the class is missing or the cast fails, the lazy initializer throws and is tried
        // again on the next access.
        Class.forName("i8.a").newInstance() as ITensorflowInterpreter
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
