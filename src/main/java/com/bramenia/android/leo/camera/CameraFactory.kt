/*
 * Builds CameraController instances from remote switch values read through OrionHelper. Both
 * create methods turn those values into a CameraConfig and pass it to createFromConfig, which
 * wraps it in a FragmentCameraController. createController also reads a delay, and when preview
 * capture is off it may turn on the second flag at random.
 */
package com.bramenia.android.leo.camera

import android.content.Context
import com.vallenix.android.cm.orion.OrionHelper
import app.locale.LocaleInfo
import kotlin.random.Random

object CameraFactory {

    /**
     * 通过Orion开关来配置相机
     * 可以配置 focusTimeoutForTakePicture
     */
    fun createController(context: Context): CameraController {
        val previewCapture = OrionHelper.getOrionContent("cm.camera.usePreviewCapture") == "true"
        val delay = try {
            // A missing key gives 0 through the elvis, and a non-numeric value throws from toLong
            // and also ends as 0.
            OrionHelper.getOrionContent("cm.camera.focusTimeoutForTakePicture")?.toLong() ?: 0L
        } catch (e: Throwable) {
            0L
        }
        val cameraConfig = if (previewCapture) {
            CameraConfig(true, true, delay)
        } else {
            val isFallabck =
                Random.nextFloat() < 0.01f && LocaleInfo.isRegionSupported(context)// 1%的概率，且需满足地区条件
            CameraConfig(false, isFallabck, delay)
        }
        return createFromConfig(cameraConfig)
    }

    /**
     * 使用默认配置构造默认实现，仅通过Orion读取usePreviewCapture
     */
    fun createDefaultController(): CameraController {
        val previewCapture = OrionHelper.getOrionContent("cm.camera.usePreviewCapture") == "true"
        return createFromConfig(CameraConfig(previewCapture, previewCapture))
    }

    fun createFromConfig(config: CameraConfig): CameraController {
        return FragmentCameraController(config)
    }
}
