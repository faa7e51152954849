/*
 * Loads the bundled math handwriting model from assets. Its JSON config is read once into a
 * companion cache that every instance shares. The threshold comes from that config, and each
 * createInterpreter call memory-maps the model asset and builds a new interpreter.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import android.content.Context
import appcontext.AppContextHolder
import json.JsonSerializer
import org.tensorflow.lite.Interpreter
import java.io.FileInputStream
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel

class MathTfModelLoader : ModelLoader {

    private val config: TfModelConfig = Companion.getConfig()
    private val assetModelFilePath = MODEL_NAME

    companion object {
        private val MODEL_NAME = "tflite/math/model.tflite"
        private val configAssetPath = "tflite/math/config.json"

        private var cachedConfig: MathTfModelConfig? = null

        /**
         * The first call parses the asset and stores the result. Later calls return the cached
         * object, even when it is the fallback config.
         */
        fun getConfig(): TfModelConfig {
            return cachedConfig ?: run {
                val cfg = loadConfigFromAssets()
                cachedConfig = cfg
                cfg
            }
        }

        private fun loadConfigFromAssets(): MathTfModelConfig {
            var inputStream: InputStream? = null
            return try {
                val context = AppContextHolder.getApplication().applicationContext
                inputStream = context.assets.open(configAssetPath)
                val json = inputStream.reader(Charsets.UTF_8).readText()
                // url is set to the model asset path, whatever the JSON holds.
                val config = JsonSerializer.parseJsonObject(json, MathTfModelConfig::class.java) ?.apply { url = MODEL_NAME }
                if (config != null && config.isValid()) {
                    config
                } else {
                    // A missing or invalid parse still yields a config, built from the model path
                    // and a marker string.
                    MathTfModelConfig(MODEL_NAME, "invalid-config")
                }
            } catch (e: Exception) {
                // Any failure ends the same way. An exception with no message gives the text
                // "null".
                MathTfModelConfig(MODEL_NAME, e.message.toString())
            } finally {
                runCatching { inputStream?.close() }
            }
        }
    }

    override val threshold: Float get() = config.threshold

    override fun createInterpreter(context: Context): Interpreter {
        val modelFile = loadModelFile(context)
        return Interpreter(modelFile, Interpreter.Options())

    }

    /**
     * Maps only the asset's own byte range, read-only. openFd works only for assets stored
     * uncompressed.
     */
    fun loadModelFile(context: Context): MappedByteBuffer {
        val assetFileDescriptor = context.assets.openFd(assetModelFilePath)
        val inputStream = FileInputStream(assetFileDescriptor.fileDescriptor)
        val fileChannel = inputStream.channel
        val startOffset = assetFileDescriptor.startOffset
        val declaredLength = assetFileDescriptor.declaredLength
        return fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength)
    }
}
