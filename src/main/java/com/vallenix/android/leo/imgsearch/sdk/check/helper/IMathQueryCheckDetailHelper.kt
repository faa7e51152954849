/*
 * Inflates the pre-detail layout into the given frame and, for a qualifying result, plays a
 * one-off all-correct celebration. All of this happens in the constructor. showCelebration picks a
 * random encouragement triple from the current registry style, gives the Lottie view its animation
 * and an image delegate, logs the encouragement id and hides the view once the animation ends. The
 * lifecycle callbacks do nothing.
 */
package com.vallenix.android.leo.imgsearch.sdk.check.helper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieImageAsset
import com.vallenix.android.leo.commonview.view.MyLottieView
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchSdk
import com.vallenix.android.leo.imgsearch.sdk.R
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import h5.AllRightCelebrateRegistry
import h5.AllRightCelebrateStyle
import appcontext.AppContextHolder
import app.locale.LocaleInfo
import java.util.Random

class IMathQueryCheckDetailHelper(
    val fragment: Fragment,
    val oralEvaluateResultVO: OralEvaluateResultVO,
    val beforeLayout: FrameLayout
) : PageLifecycle {

    /**
     * Lazy, so the logger is created only when a celebration is actually logged.
     */
    private val logger = lazy { ImgSearchSdk.getInstance().createFrogLogger() }

    private var allRightCelebrateView: MyLottieView

    init {
        LayoutInflater.from(fragment.context).inflate(
            R.layout.imgsearch_view_check_query_detail_befor,
            beforeLayout
        )
        allRightCelebrateView = beforeLayout.findViewById(R.id.all_right_celebrate)
        // Celebrates only when status equals 1, LocaleInfo.hk returns false, every item is correct
        // and there are at least five items; e.g. 4 of 4 correct shows nothing.
        if (oralEvaluateResultVO.status == 1 &&
            !LocaleInfo.hk(AppContextHolder.getInstance()) && oralEvaluateResultVO.isAllCorrect && oralEvaluateResultVO.totalCount >= 5
        ) {
            showCelebration()
        }
    }

    /**
     * 从当前全对庆祝样式的配置中随机选取一条，没有配置时返回 null。
     */
    private fun pickRandomEncourage(): Triple<Int, Int, String>? {
        val style = AllRightCelebrateRegistry.current().style()
        val encourages = style?.encourageList()
        if (encourages.isNullOrEmpty()) return null
        // Index is uniform over 0 until size.
        return encourages[Random().nextInt(encourages.size)]
    }

    private fun hideCelebration() {
        if (allRightCelebrateView.visibility == View.VISIBLE) {
            allRightCelebrateView.visibility = View.GONE
            allRightCelebrateView.cancelAnimation()
        }
    }

    private fun showCelebration() {
        // Returns without showing the view if no style or no encouragement is configured.
        val style = AllRightCelebrateRegistry.current().style() ?: return
        val triple = pickRandomEncourage() ?: return
        // The first value supplies image_0, the second the Lottie animation, the third the id
        // logged below.
        val (imageRes, jsonAssetRes, encourageID) = triple
        allRightCelebrateView.visibility = View.VISIBLE
        allRightCelebrateView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                hideCelebration()
            }
        })
        allRightCelebrateView.setImageAssetDelegate {
            decodeCelebrateBitmap(imageRes, style, it)
        }
        allRightCelebrateView.setAnimation(jsonAssetRes)
        allRightCelebrateView.playAnimation()
        logger.value
            .extra("encourageid", encourageID)
            .logEvent("checkAllCorrectPage", "encourage")
    }

    override fun onResume() {
    }

    override fun onDestroy() {
    }

    companion object {
        /**
         * image_0 使用随机选中的图片，其余图片使用样式自带的图片
         */
        private fun decodeCelebrateBitmap(imageRes: Int, style: AllRightCelebrateStyle, asset: LottieImageAsset): Bitmap {
            return if (asset.id == "image_0") {
                BitmapFactory.decodeResource(ImgSearchSdk.getInstance().application.resources, imageRes)
            } else {
                BitmapFactory.decodeResource(ImgSearchSdk.getInstance().application.resources, style.imageRes())
            }
        }
    }

}
