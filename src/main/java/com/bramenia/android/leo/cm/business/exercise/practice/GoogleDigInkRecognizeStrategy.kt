/*
 * Recognizes handwritten strokes as text with the ML Kit Digital Ink English model. The
 * constructor checks asynchronously whether the model is on the device and starts a download if it
 * is not, setting isModelReady once either step succeeds; until then recognize returns an empty
 * string. recognizeInk turns each PointF array into one Ink stroke, creates the recognizer on
 * first use, and blocks through recognizeWithTimeout for the top candidate. It then post-processes
 * results that contain "5". release closes the recognizer.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import android.graphics.PointF
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.vision.digitalink.DigitalInkRecognition
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModelIdentifier
import com.google.mlkit.vision.digitalink.DigitalInkRecognizer
import com.google.mlkit.vision.digitalink.DigitalInkRecognizerOptions
import com.google.mlkit.vision.digitalink.Ink
import com.google.mlkit.vision.digitalink.RecognitionContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import logging.DebugLogger
import db.ErrorLogger

/**
 * MLKit Digital Ink 手写识别的策略类
 * */
class GoogleDigInkRecognizeStrategy : HandwritingRecognizer {

    //model初始化
    private var isModelReady: Boolean = false
    private val modelIdentifier: DigitalInkRecognitionModelIdentifier? =
        DigitalInkRecognitionModelIdentifier.EN

    private val model: DigitalInkRecognitionModel = DigitalInkRecognitionModel
        .builder(modelIdentifier)
        .build()
    private val modelManager: RemoteModelManager = RemoteModelManager.getInstance()

    /**
     * Both callbacks run asynchronously, so the instance is usable right away but reports not
     * ready until the check or the download completes; a failed download leaves it false.
     */
    init {
        //先检测本地是否有模型
        modelManager.isModelDownloaded(model)
            .addOnSuccessListener { isDownloaded ->
                this.isModelReady = isDownloaded

                if (!isDownloaded) {
                    val downloadConditions = DownloadConditions.Builder().build()
                    modelManager.download(model, downloadConditions)
                        .addOnSuccessListener {
                            this@GoogleDigInkRecognizeStrategy.isModelReady = true
                        }
                }
            }

    }

    /**
     * 初始化
     * */
    companion object {
        fun preload() {
            // Building a throwaway instance runs the init block, which starts the model check or
            // download in the background; recognizer is still null here, so release closes
            // nothing.
            CoroutineScope(Dispatchers.Default).launch {
                try {
                    GoogleDigInkRecognizeStrategy().release()
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
            }
        }
    }

    /**
     * 实现 HandwritingRecognizer接口的recognize方法
     * 调用recognizeInk进行识别
     * */
    override fun recognize(
        keypoint: Int,
        inputStrokes: List<Array<PointF>>,
        answers: List<String>
    ): String {
        // Any failure inside recognizeInk is reported and turned into an empty string, so callers
        // only ever get text or "".
        if (!isModelReady) return ""
        return try {
            recognizeInk(strokes = inputStrokes)
        } catch (e: Exception) {
            ErrorLogger.report(e)
            ""
        }
    }


    private var recognizer: DigitalInkRecognizer? = null

    //识别过程
    private fun recognizeInk(strokes: List<Array<PointF>>): String {
        //将 PointF 转换为 Ink.stroke
        val inkStrokes = ArrayList<Ink.Stroke>(strokes.size)
        strokes.forEach { pointFs ->
            val strokeBuilder = Ink.Stroke.builder()
            pointFs.forEach { p ->
                strokeBuilder.addPoint(Ink.Point.create(p.x, p.y))
            }
            inkStrokes.add(strokeBuilder.build())
        }

        //建造ink
        val ink = Ink.builder().also { builder ->
            inkStrokes.forEach { s ->
                builder.addStroke(s)
            }
        }.build()

        //识别
        if (recognizer == null) {
            val options = DigitalInkRecognizerOptions.builder(model)
                .build()
            recognizer = DigitalInkRecognition.getClient(options)
        }
        val recognitionContext = RecognitionContext.builder()
            .setPreContext("0123")
            .build()
        var recognize = recognizeWithTimeout(
            recognizer!!,
            ink,
            recognitionContext = recognitionContext
        )
        DebugLogger.log("leo-debug", "origin recognize result: $recognize")
        val count = inkStrokes.size
        // An exact "5" is handled only by the first branch. For example, one stroke read as "5"
        // gives "", while three strokes read as "5" stay "5". Results with more characters, such
        // as "15" from three strokes, go to the second branch.
        when {
            recognize == "5" -> {
                //单笔识别为5时清空结果
                if (count == 1) {
                    recognize = ""
                }
            }
            //多笔且结果含5时 用最后两笔再确认
            recognize.contains("5") && count > 2 -> {
                //强制最后两笔再识别一次
                val indicatorStrokes = inkStrokes.subList(inkStrokes.size - 2, inkStrokes.size)
                //检测5
                val isFiveExist = isFiveRecognized(indicatorStrokes, recognitionContext)
                if (!isFiveExist) {
                    //删掉结果的5
                    val fiveIndex = recognize.lastIndexOf('5')
                    // Only the last '5' is removed, so "155" becomes "15" when the last two
                    // strokes alone are not read as exactly "5".
                    recognize = recognize.removeRange(fiveIndex, fiveIndex + 1)
                }
            }
        }
        DebugLogger.log("leo-debug", "optimized recognize result: $recognize")
        return recognize
    }

    /**
     * 最后两笔强制识别一次
     * */
    private fun isFiveRecognized(
        strokes: List<Ink.Stroke>,
        recognitionContext: RecognitionContext
    ): Boolean {
        val ink = Ink.builder().also { builder ->
            strokes.forEach { s ->
                builder.addStroke(s)
            }
        }.build()
        val result = recognizeWithTimeout(
            recognizer!!,
            ink,
            recognitionContext = recognitionContext
        )
        // The match must be exact, so a re-read such as "58" counts as no five.
        return result == "5"
    }

    //回收
    override fun release() {
        recognizer?.close()
    }

    private fun recognizeWithTimeout(
        recognizer: DigitalInkRecognizer,
        ink: Ink,
        recognitionContext: RecognitionContext,
        timeoutMill: Long = 100L//默认超时
    ): String {
        // The calling thread is blocked for up to timeoutMill, so calling this on the main thread
        // stalls the UI for as long as 100 ms.
        return runBlocking {
            // On timeout the block yields null, which the elvis operator maps to "", so a slow
            // recognition looks the same as no result.
            withTimeoutOrNull(timeoutMill) {
                suspendCancellableCoroutine { Continuation ->
                    recognizer
                        .recognize(ink, recognitionContext)
                        .addOnCompleteListener(Dispatchers.Default.asExecutor()) { task ->
                            //开始用Continuation#resume接管结果操作
                            val text = try {
                                // task.result throws for a failed task; that case, and an empty
                                // candidate list, both become "".
                                task.result?.candidates?.getOrNull(0)?.text
                            } catch (e: Exception) {
                                null
                            }
                            Continuation.resume(text ?: "")
                        }
                }
            } ?: ""
        }
    }
}
