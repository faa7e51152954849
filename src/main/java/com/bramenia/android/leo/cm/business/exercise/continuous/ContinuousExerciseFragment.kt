/*
 * Displays a streak result page with a day counter, optional firework and character animations,
 * encouragement text, a week view, and continue and share buttons. onViewCreated styles the views
 * and observes two LiveData streams from the view model, then requests data. State updates drive
 * the state view. Each data emission goes to bindData, which fills the views, wires clicks, logs a
 * display event and hands off to showDays. The counter animation runs in a MainScope owned by the
 * fragment, which onDestroyView cancels. The host supplies onCloseClick to leave the page.
 */
package com.bramenia.android.leo.cm.business.exercise.continuous

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.airbnb.lottie.LottieDrawable
import app.res.LayoutRes2
import databinding.FragmentContinuousExerciseBinding
import com.vallenix.android.leo.imageloader.LeoImageRequestFactory
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.leo.utils.viewBinding
import com.bramenia.android.leo.cm.business.exercise.result.util.CoinShareTipHelper2
import com.bramenia.android.leo.cm.config.bindBackButton
import com.bramenia.android.leo.cm.config.bindStateBackButtons
import com.bramenia.android.leo.cm.config.backBtn
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClickFragment
import com.bramenia.android.vgo.easylogger.logEventFragment
import com.bramenia.android.vgo.stateview.VgoStateViewConfig
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ContinuousExerciseFragment : Fragment(), CoinShareTipHelper2, ParamsFiller, CoroutineScope {
    /**
     * Routes every launch in this fragment into the MainScope below, so coroutines run on the main
     * thread and share one cancellable job.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val shareAnimator = ShareCoinTipHelper()
    private val scope = MainScope()
    /**
     * Defaults to a no-op. The continue button and the back buttons shown during loading and error
     * all call whatever the host assigns here.
     */
    var onCloseClick: () -> Unit = {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops a pending delay in playDayAnimation before it touches tvDays after
        // the view is gone.
        cancelScope()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            LayoutRes2.fragment_continuous_exercise,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        viewModel.stateStatusLive.observe(viewLifecycleOwner) {
            binding.apply {
                stateView.refreshStateView(it)
                // The retry handler is registered again on every state emission. Retrying only
                // calls fetchData, and results arrive through the two observers.
                stateView.onRetry {
                    viewModel.fetchData()
                }
            }
        }

        viewModel.continuousDataLive.observe(viewLifecycleOwner) {
            bindData(it)
        }
        viewModel.fetchData()
    }

    private fun initViews() {
        binding.daysContainer.apply {
            background = GradientDrawable().apply {
                // Gives the days container a white rounded card with a 20dp corner radius and a
                // 1dp border.
                cornerRadius = dpToPxFloat(20f)
                setColor(Color.WHITE)
                setStroke(1.dpToPx(), 0xFFD6DAE9.toInt())
            }
        }
        setupShareLottie(requireActivity() as AppCompatActivity, binding.shareLottie)

        binding.stateView.bindStateBackButtons()
        // The back button is re-bound and pointed at onCloseClick in both the loading and error
        // states, so the user can leave before data arrives or after a failure.
        binding.stateView.onLoading {
            VgoStateViewConfig.notifyLoading(this)
            binding.stateView.bindBackButton(true)
            binding.stateView.backBtn?.setOnClickListener {
                onCloseClick()
            }
        }

        binding.stateView.onError {
            VgoStateViewConfig.notifyError(this)
            binding.stateView.bindBackButton(true)
            binding.stateView.backBtn?.setOnClickListener {
                onCloseClick()
            }
        }
    }

    private fun bindData(data: ContinuousExerciseData) {
        // 烟花
        if (data.fireworkWebp != 0) {
            binding.ivFireworkWebp.applyVisibility(true)
            LeoImageRequestFactory.createBuilder(binding.ivFireworkWebp.context).setResourceId(data.fireworkWebp)
                .setScaleType(ImageView.ScaleType.CENTER_CROP).build().into(binding.ivFireworkWebp)
        }

        // Like the webp case, 0 skips the view. Otherwise the animation loops until the view is
        // destroyed.
        if (data.fireworkLottie != 0) {
            binding.ivFireworkLottie.applyVisibility(true)
            binding.ivFireworkLottie.setAnimation(data.fireworkLottie)
            binding.ivFireworkLottie.repeatCount = LottieDrawable.INFINITE
            binding.ivFireworkLottie.playAnimation()
        }

        // 鼓励文字
        binding.encourageText.text = data.encourageStr

        // 动画
        if (data.monkeyLottie != 0) {
            binding.monkeyLottie.applyVisibility(true)
            binding.monkeyLottie.setAnimation(data.monkeyLottie)
            binding.monkeyLottie.repeatCount = LottieDrawable.INFINITE
            binding.monkeyLottie.playAnimation()
        }

        // 继续练习
        binding.againButton.setOnClickListener {
            // Both buttons log under the event name "button", so "name" is what tells continue
            // from share, and the streak length goes with each.
            logClickFragment("button") {
                setIfNull("name", "continue")
                setIfNull("days", data.days)
            }
            onCloseClick()
        }
        // 分享
        binding.shareContainer.setOnClickListener {
            logClickFragment("button") {
                setIfNull("name", "share")
                setIfNull("days", data.days)
            }
            // The streak length goes under "index" and the background resource under "id" for the
            // share dialog.
            val bundle = Bundle()
            bundle.putInt("index", data.days)
            bundle.putInt("id", data.shareBg)
            activity?.getOrShowDialog(
                ContinuousExerciseShareDialog::class.java,
                bundle,
                ""
            )
        }

        binding.weekView.initData(
            ContinuousExerciseDaysVO(data.days, true)
        )

        binding.weekView.playAnimaRepeat()

        // Logged on every data emission, so a refetch after a retry logs another display event.
        logEventFragment("display") {
            setIfNull("days", data.days)
        }

        showDays(data)
    }
    companion object {
        /**
         * Rolls the counter from days - 1 to days. With days = 5, "4" fades out while sliding up
         * by its own height over 320 ms. After 320 ms the view is hidden for 80 ms, then "5" fades
         * in while rising from 0.38 of its height below, over another 320 ms. The whole roll takes
         * about 720 ms.
         */
        suspend fun playDayAnimation(days: Int, view: TextView) {
            view.text = (days - 1).toString()
            val anima1 = AlphaAnimation(
                1f,
                0f
            ).apply {
                duration = 320L
            }
            val anima2 = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                -1f
            ).apply {
                duration = 320L
            }
            view.startAnimation(AnimationSet(false).apply {
                addAnimation(anima1)
                addAnimation(anima2)
            })

            // The delay matches the 320 ms animation length, so the new number does not appear
            // until the old one has left.
            delay(320L)
            view.applyVisibility(false, true)
            delay(80L)
            view.applyVisibility(true)
            view.text = days.toString()
            val anima3 = AlphaAnimation(0f, 1f).apply {
                duration = 320
            }
            val anima4 = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0.38f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
            ).apply {
                duration = 320L
            }
            view.startAnimation(AnimationSet(false).apply {
                addAnimation(anima3)
                addAnimation(anima4)
            })
        }
    }

    private fun showDays(data: ContinuousExerciseData) {
        // For zero or negative days the value is shown directly with no roll. For example, 0 shows
        // "0" instead of animating from "-1".
        if (data.days <= 0) {
            binding.tvDays.text = data.days.toString()
            return
        }

        // Passing this handler means an exception from the animation coroutine goes here instead
        // of to the default uncaught handling.
        val exception = CoroutineExceptionHandler { coroutineContext, throwable ->

        }
        launch(exception) {
            playDayAnimation(data.days, binding.tvDays)
        }
    }

    /**
     * Binds the generated binding class to the view inflated in onCreateView. It is used from
     * onViewCreated onward.
     */
    private val binding by viewBinding {
        FragmentContinuousExerciseBinding.bind(it)
    }
    private val viewModel by viewModels<ContinuousExerciseViewModel>()


    /**
     * As a ParamsFiller, this adds the page name to events logged through the fragment, alongside
     * the per-event fields set in bindData.
     */
    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", "exerciseResultContinuePage")
    }

    private fun cancelScope() {
        scope.cancel()
    }

    /**
     * Delegates to the ShareCoinTipHelper instance held in shareAnimator, which initViews calls
     * with the share Lottie view.
     */
    override fun setupShareLottie(activity: AppCompatActivity, lottieView: View) {
        shareAnimator.setupShareLottie(activity, lottieView)
    }
}
