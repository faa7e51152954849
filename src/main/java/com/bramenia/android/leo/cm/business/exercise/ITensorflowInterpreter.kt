/*
 * Common contract for the interpreter services: init with a Context, run, release.
 */
package com.bramenia.android.leo.cm.business.exercise

import android.content.Context

import component.ReleasableComponent

interface ITensorflowInterpreter : ReleasableComponent {
    fun run(input: Any, output: Any)
    fun init(context: Context)
    fun release()
}
