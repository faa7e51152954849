package com.bramenia.android.leo.cm.business.home.main.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.vallenix.android.leo.commonview.view.MyLottieView
import com.vallenix.android.leo.imageloader.LeoImageRequestFactory
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.utils.download.LottieIconRes
import kotlin.jvm.JvmOverloads

/**
 * 首页图标展示
 */
class HomeIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val mLottieView by lazy { findViewById<MyLottieView>(R.id.lottie_view) }

    private val mIconView by lazy { findViewById<ImageView>(R.id.iv_icon) }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_icon, this)
    }

    /**
     * 切换Lottie与图片的显示状态
     */
    private fun setViewStates(useLottie: Boolean) {
        mLottieView.applyVisibility(useLottie)
        mIconView.applyVisibility(!useLottie)
    }

    /**
     * 展示网络图片
     */
    private fun showIcon(url: String?) {
        mIconView.apply {
            val placeDrawable = GradientDrawable().apply {
                setColor(Color.parseColor("#e9e9e9"))
            }
            LeoImageRequestFactory.createBuilder(mIconView.context).run {
                setPlaceHolderDrawable(placeDrawable)
                // A null url becomes an empty uri, so the grey placeholder stays in place.
                setUri(url ?: "")
            }.build().into(this)
        }
    }

    /**
     * 展示Lottie动画(当lottie文件解析异常(crash)时，需删除本地缓存，并走默认显示逻辑)
     */
    private fun showLottie(
        res: LottieIconRes? = null,
        defaultResId: Int = 0
    ) {
        // Remote playback runs only when isHaveLottie is exactly true; a null res or a false flag
        // falls back to the bundled default animation.
        if (res?.isHaveLottie == true) {
            playRemote(res, defaultResId)
        } else {
            playDefault(defaultResId)
        }
    }

    private fun playRemote(res: LottieIconRes, defaultResId: Int) {
        // A failure anywhere in this block (parsing the JSON, setting the image delegate, starting
        // playback) drops the local cache and switches to the default, so a bad download never
        // reaches the screen twice.
        try {
            mLottieView.setAnimation(res.lottieJson, null)
            if (res.isHaveLottieImage) {
                // Image assets are loaded lazily by file name; a missing file gives a null path,
                // so decodeFile returns null for that asset.
                mLottieView.setImageAssetDelegate { asset ->
                    val fileName = asset.fileName
                    BitmapFactory.decodeFile(res.getLottieImage(fileName)?.absolutePath)
                }
            }
            mLottieView.run {
                repeatCount = ValueAnimator.INFINITE
                playAnimation()
            }
        } catch (e: Exception) {
            res.removeInValidCache()
            playDefault(defaultResId)
        }
    }

    private fun playDefault(resId: Int) {
        // With the default defaultResId of 0 this is called with resource id 0, so callers that
        // want Lottie should pass a real raw resource.
        mLottieView.setAnimation(resId)
        mLottieView.run {
            repeatCount = ValueAnimator.INFINITE
            playAnimation()
        }
    }

    /**
     * 设置资源
     */
    fun setResourceUrl(
        useLottie: Boolean,
        url: String? = null,
        res: LottieIconRes? = null,
        defaultResId: Int = 0
    ) {
        // Visibility is switched before loading so that only one of the two views shows while
        // content loads.
        setViewStates(useLottie)
        if (useLottie) {
            // Lottie
            showLottie(res, defaultResId)
        } else {
            // 网络图片
            showIcon(url)
        }
    }
}
