/*
 * Hosts a SubsamplingScaleImageView in a layout from getLayoutId and leaves its setup to
 * subclasses through configureScaleImageView. When the "fit_width" argument is true, setup waits
 * for the first layout so the view size is known. It then installs an image-loaded listener that
 * adjusts maxScale and the minimum scale type before sending a synthetic touch gesture. Otherwise
 * the subclass hook runs at once. Clicks on the image are forwarded to onScaleImageViewClick, and
 * hideHint removes the loading indicator.
 */
package com.vallenix.android.leo.imgsearch.sdk.fragment

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.vallenix.android.leo.imgsearch.sdk.R
import app.imgsearch.binding.LoadingImageBinding as ImgsearchFragmentAbsImageGalleryBinding
import com.vallenix.android.leo.utils.viewBinding
import kotlin.math.max

abstract class AbsImageGalleryFragment : Fragment() {

    private val binding by viewBinding(ImgsearchFragmentAbsImageGalleryBinding::bind)

    /**
     * Runs on every click of the scale image view; the default does nothing, so hosts assign it to
     * react.
     */
    var onScaleImageViewClick: () -> Unit = { }

    @LayoutRes
    open fun getLayoutId(): Int {
        return R.layout.imgsearch_fragment_abs_image_gallery
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fit-width applies only to an explicit true; missing arguments or a missing key take the
        // direct setup.
        if (arguments?.getBoolean("fit_width") == true) {
            setupFitWidth()
        } else {
            setupScaleImageView()
        }
        binding.scaleImageView.setOnClickListener {
            onScaleImageViewClick()
        }
        binding.textView.visibility = View.GONE
    }

    fun hideHint() {
        // loadingLayout is nullable, so when the layout lacks it nothing is hidden and the
        // animation is not cleared either.
        binding.loadingLayout?.let {
            it.visibility = View.GONE
            binding.loadingImage.clearAnimation()
        }
    }

    protected abstract fun configureScaleImageView(scaleImageView: SubsamplingScaleImageView)

    private fun setupFitWidth() {
        // Width and height are zero before layout, so the ratio is read in the first global layout
        // pass; the listener removes itself so this runs once.
        binding.scaleImageView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.scaleImageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // For example, a 1080 by 1920 view gives a ratio of 0.5625.
                val viewAspectRatio = binding.scaleImageView.width.toFloat() / binding.scaleImageView.height
                binding.scaleImageView.setOnImageEventListener(object : SubsamplingScaleImageView.DefaultOnImageEventListener() {
                    override fun onImageLoaded() {
                        super.onImageLoaded()
                        // Raises maxScale to at least the scale at which the source width fills
                        // the view width without lowering it. A 1080-px-wide view and a
                        // 540-px-wide source give 2.0.
                        binding.scaleImageView.maxScale = max(
                            binding.scaleImageView.maxScale,
                            binding.scaleImageView.let { it.width.toFloat() / it.sWidth }
                        )
                        // A source wider in proportion than the view, such as 2000x1000 = 2.0 >
                        // 0.5625, gets CENTER_INSIDE; a taller one gets SCALE_TYPE_START.
                        binding.scaleImageView.setMinimumScaleType(
                            if (binding.scaleImageView.let { it.sWidth.toFloat() / it.sHeight } > viewAspectRatio) {
                                SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE
                            } else {
                                SubsamplingScaleImageView.SCALE_TYPE_START
                            }
                        )
                        //在setMinimumScaleType后调用simulateClick
                        simulateClick(binding.scaleImageView)
                    }
                })
                // Subclass configuration runs only after the image listener is installed, so in
                // fit-width mode it is deferred until the view has a size.
                setupScaleImageView()
            }
        })
    }

    private fun setupScaleImageView() {
        configureScaleImageView(binding.scaleImageView)
    }

    //向视图依次派发模拟的按下、移动、抬起事件
    private fun simulateClick(view: View) {
        // Each event takes the current uptime as both down time and event time, with meta state 0,
        // and the pointer moves (0,0), (10,10), (30,30), (50,50), then lifts at (100,100).
        view.dispatchTouchEvent(
            MotionEvent.obtain(
                SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, 0f, 0f, 0
            )
        )
        view.dispatchTouchEvent(
            MotionEvent.obtain(
                SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_MOVE, 10f, 10f, 0
            )
        )
        view.dispatchTouchEvent(
            MotionEvent.obtain(
                SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_MOVE, 30f, 30f, 0
            )
        )
        view.dispatchTouchEvent(
            MotionEvent.obtain(
                SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_MOVE, 50f, 50f, 0
            )
        )
        view.dispatchTouchEvent(
            MotionEvent.obtain(
                SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, 100f, 100f, 0
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated unattached, and the returned view is the one onViewCreated and the
        // binding work on.
        return inflater.inflate(getLayoutId(), container, false)
    }

    companion object
}
