/*
 * Converts NV21 (YUV 4:2:0 semi-planar) camera frames into ARGB_8888 bitmaps with the RenderScript
 * YUV-to-RGB intrinsic. Instances come only from createInstanceAsync, built off the main thread,
 * and are then reused for many convert calls, which keep one input Allocation for as long as the
 * frame size stays the same; release tears the RenderScript objects down.
 */
package com.bramenia.android.leo.camera.utils

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicYuvToRGB
import com.bramenia.android.cm.log.LOG
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * YUV_420_SP 转 Bitmap
 */
class NV21ToBitmap private constructor(context: Context) {

    private val renderScript: RenderScript = RenderScript.create(context)
    private val yuvToRgb: ScriptIntrinsicYuvToRGB = ScriptIntrinsicYuvToRGB.create(renderScript, Element.U8_4(renderScript))

    private var lastWidth: Int = 0
    private var lastHeight: Int = 0
    private var cachedAllocation: Allocation? = null

    fun release() {

        try {

            cachedAllocation?.destroy()
            yuvToRgb.destroy()
            // From API 23 releaseAllContexts is used, which releases every context made by
            // RenderScript.create in the process, not only this one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                RenderScript.releaseAllContexts()
            } else {
                renderScript.destroy()
            }
        } catch (e: Exception) {

            LOG.logDebug("nv21 destroy exception", e)
        }
    }

    fun convert(nv21: ByteArray, width: Int, height: Int): Bitmap? {

        var result: Bitmap? = null
        try {

            if (width != lastWidth || height != lastHeight) {

                cachedAllocation?.destroy()
                cachedAllocation = null
            }


            // NV21 holds a full-size Y plane plus a half-size interleaved VU plane, so 640x480
            // needs 640*480*3/2 = 460800 bytes.
            val totalSize = width * height * 3 / 2
            val input = cachedAllocation ?: Allocation.createSized(renderScript, Element.U8(renderScript), totalSize)
            // The bitmap is returned to the caller, so it and its output Allocation are new on
            // each call; only the output Allocation is destroyed here.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val output = Allocation.createFromBitmap(renderScript, bitmap)
            input.copyFrom(nv21)
            yuvToRgb.setInput(input)
            yuvToRgb.forEach(output)
            output.copyTo(bitmap)
            output.destroy()
            // The new input is cached only after the conversion succeeded; any exception leaves
            // result null and is only logged.
            if (width != lastWidth || height != lastHeight) {

                cachedAllocation = input
                lastWidth = width
                lastHeight = height
            }
            result = bitmap
        } catch (e: Exception) {

            LOG.logDebug("nv21 to bitmap exception", e)
        }
        return result
    }

    companion object {

        fun createInstanceAsync(context: Context?, onResult: (NV21ToBitmap?) -> Unit) {

            // The constructor runs on a GlobalScope background dispatcher and onResult gets the
            // instance on the main thread, or null when context is null; if construction throws,
            // the handler swallows it and onResult is not called.
            GlobalScope.launch(SilentExceptionHandler()) {

                val value = context?.let { NV21ToBitmap(it) }
                withContext(Dispatchers.Main) {

                    onResult(value)
                }
            }
        }

        private class SilentExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),CoroutineExceptionHandler {

            override fun handleException(context: CoroutineContext, exception: Throwable) {
                //ignore
            }
        }
    }
}
