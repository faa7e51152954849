/*
 * Estimates an image's rotation class with a TFLite model. preprocess draws the bitmap onto a
 * 512x512 canvas, loadPixels turns it into normalized RGB floats in a direct buffer, the
 * interpreter fills a 32x32 grid of 5-class scores, and computeAngle takes a vote over the grid's
 * blocks. The input buffer, pixel array, output grid and index list are fields reused on every
 * classify call, so one instance handles one image at a time. After close, classify returns 0
 * without running the model.
 */
package com.bramenia.android.leo.cm.business.exercise.rotate

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.SystemClock
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.leo.cm.business.exercise.practice.InterpreterProvider
import db.ErrorLogger
import java.nio.ByteBuffer
import java.nio.ByteOrder

class ImgOrientationClassifier(context: Context, modelLoader: InterpreterProvider) {

    private val mInterpreter = modelLoader.createInterpreter(context)

    //模型输出：32x32个块，每个块5个类别的得分
    private val outputs = Array(1) { Array(32) { Array(32) { FloatArray(5) } } }
    //每个块中得分最高的类别下标
    private val maxIndexList = ArrayList<Int>()
    /**
     * Holds the ARGB pixels of the 512x512 preprocessed bitmap, one int per pixel.
     */
    private val intValues by lazy { IntArray(512 * 512) }

    /**
     * 512*512 pixels times 3 channels times 4 bytes per float, which is 3,145,728 bytes.
     */
    private val inputBuffer: ByteBuffer = ByteBuffer.allocateDirect(512 * 512 * 3 * 4)

    private var closed = false

    init {
        // Native byte order lays the floats out as the interpreter reads them from a direct
        // buffer.
        inputBuffer.order(ByteOrder.nativeOrder())
    }

    private fun putPixel(value: Int) {
        // Writes R, then G, then B, each mapped from 0..255 to -1..1: 0 gives -1, 255 gives 1, and
        // 127.5 gives 0.
        inputBuffer.putFloat((((value shr 16 and 0xFF) - 0.0f) / 127.5f) - 1)
        inputBuffer.putFloat((((value shr 8 and 0xFF) - 0.0f) / 127.5f) - 1)
        inputBuffer.putFloat((((value and 0xFF) - 0.0f) / 127.5f) - 1)
    }

    fun classify(bitmap: Bitmap): Int {
        // The same 0 is returned when the model fails, because the catch below keeps the default.
        if (closed) return 0

        var angle = 0
        try {
            angle = runClassification(bitmap)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
        return angle
    }

    private fun runClassification(bitmap: Bitmap): Int {
        LOG.logInfo("leo-debug", "javaImpl-------------------------------------")
        val totalCostTimeStart = System.currentTimeMillis()
        val processedBitmap = preprocess(bitmap)
        // Resets the position to 0 so each call overwrites the buffer from the start; without this
        // a second call would run past the buffer's capacity.
        inputBuffer.rewind()

        var timeCostStart = SystemClock.elapsedRealtime()
        loadPixels(processedBitmap)
        // Only the 512x512 copy is recycled; the caller's bitmap is left untouched.
        processedBitmap.recycle()
        LOG.logInfo(
            "leo-debug",
            "preprocessImageData.timeCost=${SystemClock.elapsedRealtime() - timeCostStart}"
        )
        timeCostStart = SystemClock.elapsedRealtime()
        mInterpreter.run(inputBuffer, outputs)
        LOG.logInfo(
            "leo-debug",
            "mInterpreter.timeCost=${SystemClock.elapsedRealtime() - timeCostStart}"
        )


        timeCostStart = SystemClock.elapsedRealtime()
        // computeAngle runs before the elapsed time is read, so timeCost covers it.
        val (result, timeCost) = computeAngle() to (SystemClock.elapsedRealtime() - timeCostStart)
        val angle = result.toInt()
        LOG.logInfo(
            "leo-debug",
            "postProcess.timeCost=${timeCost}"
        )

        LOG.logInfo("leo-debug", "classify.timeCost=${System.currentTimeMillis() - totalCostTimeStart}")
        LOG.logInfo("leo-debug", "angle=${angle}")
        return angle
    }

    /**
     * 计算角度。
     */
    private fun computeAngle(): Int {
        // Takes the single batch entry, a 32x32 grid of score arrays.
        val outputs = outputs[0]
        maxIndexList.clear()
        outputs.forEach {
            it.forEach { scores ->
                val maxValue = scores.max()
                val maxValueIndex =
                    scores.indexOfFirst { value -> maxValue == value } //取得分最高的下标
                maxIndexList.add(maxValueIndex)
            }
        }
        //统计key为0、1、2、3、4，出现的次数
        val classesNum = arrayListOf(0, 0, 0, 0, 0)
        for (index in classesNum.indices) {
            // Each count scans all 1024 block results, so the five counts always sum to 1024.
            classesNum[index] = maxIndexList.count { it == index }
        }

        val rotateInvalidBlockNum = classesNum[0]
        // Blocks of class 0 are left out, so valid is 1024 minus the class-0 count.
        val rotateValidBlockNum = classesNum.sum() - rotateInvalidBlockNum

        //不考虑类别0的结果
        val maxRotateClassBlockNum = classesNum.subList(1, 5).maxOf { it }
        // This is the position within classes 1..4, so the result is 0..3 and the class is one
        // higher; on a tie the lower class wins.
        val maxRotateClassIndex =
            classesNum.subList(1, 5).indexOf(maxRotateClassBlockNum)
        val maxRotateClassIndexBlockNum = classesNum[maxRotateClassIndex + 1]
        // Example: 800 blocks of class 0 and 150 of class 2 out of 224 valid gives 150/224, about
        // 0.67, so index 1 is returned.
        val rotateClassRate =
            if (rotateValidBlockNum > 0) maxRotateClassIndexBlockNum * 1.0f / rotateValidBlockNum else 0.0f
        //判定为大于10个有效块、且该块数量比重大于0.5，采纳识别结果
        return if (maxRotateClassIndexBlockNum > 10
            && rotateClassRate > 0.5f
        ) maxRotateClassIndex else 0
    }

    /** Load image pixels into input buffer.  */
    private fun loadPixels(bitmap: Bitmap) {
        var pixel = 0
        // Row stride equals the width; preprocess always returns 512x512, which matches the
        // 512x512 loop below.
        bitmap.getPixels(intValues, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)

        for (i in 0 until 512) {

            for (j in 0 until 512) {
                putPixel(intValues[pixel++])
            }
        }
    }

    fun close() {
        closed = true
        // The interpreter comes from the provider, and LocalModelProvider hands the same instance
        // to every caller, so this closes it for all of them.
        mInterpreter.close()
    }

    companion object {
        /** 将图片居中绘制到512x512的画布上，按max(1024, 宽, 高)缩放到512。 */
        fun preprocess(bitmap: Bitmap): Bitmap {
            val timeCostStart = SystemClock.elapsedRealtime()
            val scaledBitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(scaledBitmap)
            val matrix = Matrix()
            // The divisor is at least 1024, so the scale is at most 0.5: an 800x600 image gets
            // 0.5, and a 2048x1536 one gets 0.25.
            val scale = 512.0f / listOf(1024, bitmap.width, bitmap.height).maxOf { it }
            // Moves the image center to (256,256); scaling around that point keeps it centered.
            // The unpainted area stays transparent zero pixels, which become -1 in every channel.
            matrix.postTranslate((512 - bitmap.width) / 2.0f, (512 - bitmap.height) / 2.0f)
            matrix.postScale(scale, scale, 256.0f, 256.0f)
            canvas.drawBitmap(bitmap, matrix, null)
            val r = scaledBitmap to (SystemClock.elapsedRealtime() - timeCostStart)
            return r.first
        }
    }
}
