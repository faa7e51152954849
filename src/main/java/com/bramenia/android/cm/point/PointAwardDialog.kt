/*
 * Shows a non-cancelable reward dialog with a message, a coin tip built from a score, a coin
 * animation and a sound, then closes itself after one second. Launcher.show packs message and
 * score into the arguments, which the lazy properties read back on first use. onCreateDialog sets
 * up the window, onViewCreated fills the views, and onDestroyView releases the audio player and
 * cancels the pending close timer.
 */
package com.bramenia.android.cm.point

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import playback.PlaybackCallback
import app.attr.StyleRes
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.cm.point.databinding.DialogPointAwardBinding
import com.bramenia.android.leo.cm.player.AudioPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope by handing out the MainScope context, so the bare launch in
 * setupViews runs on the main thread.
 */
class PointAwardDialog : DialogFragment(), CoroutineScope {

   companion object Launcher {
       fun show(activity: FragmentActivity, message: String, score: Int) {
           // The keys here must match the ones read by the message and score properties.
           val args = Bundle().apply {
               putString("message", message)
               putInt("score", score)
           }
           activity.getOrShowDialog(PointAwardDialog::class.java,
               args,
               "",
           )
       }
   }

    private val scope = MainScope()

    private val message: String by lazy {
        // Falls back to an empty string when the argument is missing or not a String.
        arguments?.get("message") as? String ?: ""
    }

    private val score: Int by lazy {
        // Falls back to 0 when the argument is missing or not an Int.
        arguments?.get("score") as? Int ?: 0
    }

   private val binding by viewBinding(DialogPointAwardBinding::bind)

   override val coroutineContext: CoroutineContext
       get() = scope.coroutineContext

   override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
       val dialog = Dialog(requireContext(), StyleRes.leo_common_view_Theme_Dialog)
       // Back presses and outside taps do not close the dialog, so it closes only through the
       // timer in setupViews.
       this.isCancelable = false
       StatusBarUtils.setTranslucentWindow(dialog.window)
       return dialog
   }

   private var audioPlayer: AudioPlayer? = null
    override fun onDestroyView() {
        super.onDestroyView()
        audioPlayer?.release()
        // Cancelling only the children keeps the scope usable for later launches if the view is
        // created again.
        scope.coroutineContext.cancelChildren()
    }

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       return inflater.inflate(PointLayouts.dialog_point_award,
           container, false)
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
       super.onViewCreated(view, savedInstanceState)
       setupViews()
   }

    @SuppressLint("SetTextI18n", "StringFormatInvalid")
   private fun setupViews() {
        binding.tvMessage.text = message
        // Formats the score into the coin tip text, for example a score of 5 goes into the
        // string's placeholder.
        binding.tvCoinTip.text = getString(PointStrings.add_coin_tip, score)
        binding.llRoot.background = GradientDrawable().apply {
            setColor(Color.parseColor("#FFFFFF"))
            cornerRadius = 10f.dpToPxFloat()
        }
        binding.lottieView.apply {
            setAnimation("lottie/coin_success_dialog/coin_dialog.json")
            playAnimation()
        }
        // Waits 1000 ms, then dismisses; allowing state loss avoids an exception when the
        // activity's state is already saved.
        launch {
           delay(1000)
           dismissAllowingStateLoss()
        }
        // 播放音效
        audioPlayer = AudioPlayer(requireActivity())
        // The player is released when playback completes or fails, and again in onDestroyView.
        audioPlayer?.playResourceWithCallback(PointCollectRes.gold_coin_collect, false, object : PlaybackCallback {
            override fun onComplete() {
                // 播放结束
                audioPlayer?.release()
            }

            override fun onError(errCode: Int?) {
                audioPlayer?.release()
            }

            override fun onStart() {
            }

        })
   }
}
