package com.bramenia.android.leo.cm.redress

import android.content.Context
import org.tensorflow.lite.a_2

interface TfliteModelLoader {

    /**
     * Builds an interpreter for the model; release frees what the loader holds.
     */
    fun createInterpreter(context: Context): a_2
    fun release()
}
