package com.bramenia.android.leo.camera

import androidx.fragment.app.Fragment

/**
 * 表示一个相机模块
 */
interface CameraController {

    /**
     * 默认返回CameraFragment，外部需要显示相机预览就应该显示此Fragment
     */
    fun getFragment(): Fragment

    /**
     * 打开相机预览
     */
    fun startPreview()

    /**
     * 设置LED灯开关
     */
    fun setTorchEnabled(enabled: Boolean)

    /**
     * 拍照
     */
    fun takePicture()

    /**
     * 获取手电筒状态，也就是灯是否打开
     */
    fun isTorchOn(): Boolean

    /**
     * 设置相机Host
     */
    fun setCameraHost(cameraHostDelegate: CameraHost)
}
