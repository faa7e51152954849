/*
 * Supplies a TensorFlow Lite interpreter built once, when constructed, from the config's model
 * file path.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import android.content.Context
import org.tensorflow.lite.Interpreter
import java.io.File

class FileTfModelLoader(private val config: HandwritingTfModelConfig) : ModelLoader {

    private val modelFile = File(config.modelFilePath)
    private val interpreter = Interpreter(modelFile, Interpreter.Options())

    override val threshold: Float
        get() = config.threshold

    /**
     * Ignores context and returns the same interpreter on every call, so closing it closes it for
     * all holders.
     */
    override fun createInterpreter(context: Context): Interpreter {
        return interpreter
    }

}
