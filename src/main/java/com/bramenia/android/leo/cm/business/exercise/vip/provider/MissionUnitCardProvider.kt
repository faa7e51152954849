/*
 * Binds a unit card in a RecyclerView: a rounded cover image, a trial badge, a lock icon, the
 * title, and mission and score progress. The card at position 1 also gets a repeating
 * scale-and-shake animation while VipManager reports no active VIP. The loop runs in a coroutine
 * on the hosting ComponentActivity's lifecycleScope. The provider keeps that loop's Job and its
 * started Animators in fields shared by every holder it binds. The item view's tag marks a view as
 * animated, so a rebind or a tap on its container can stop it.
 */
package com.bramenia.android.leo.cm.business.exercise.vip.provider

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.imageloader.LeoImageRequestFactory
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.createBinding
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.inflateViewHolder
import com.google.android.material.shape.ShapeAppearanceModel
import com.bramenia.android.leo.cm.business.exercise.vip.model.MissionUnitCardVO
import com.bramenia.android.leo.cm.business.exercise.vip.ui.RoundProgressDrawable
import com.bramenia.android.leo.cm.business.vip.VipManager
import com.bramenia.android.leo.cm.exercise.R
import app.ui.binding2.CoverProgressBinding as ViewMissionUnitCardBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.adapter.ItemViewDelegate

class MissionUnitCardProvider: ItemViewDelegate<MissionUnitCardVO, RecyclerView.ViewHolder>() {

    /**
     * Job of the running animation loop, or null when none runs; a new start overwrites it.
     */
    var job: Job? = null

    /**
     * Animators from the latest playAnimation pass, kept so resetAnimation can cancel them
     * mid-run.
     */
    private val animators = mutableListOf<Animator>()

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, R.layout.view_mission_unit_card)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: RecyclerView.ViewHolder,
        data: MissionUnitCardVO,
        position: Int,
    ) {
        val binding = holder.createBinding(ViewMissionUnitCardBinding::bind)
        val itemView = holder.itemView
        val radius = dpToPxFloat(15f)
        binding.ivCover.shapeAppearanceModel = ShapeAppearanceModel.Builder().setAllCornerSizes(radius).build()
        LeoImageRequestFactory.createBuilder(binding.ivCover.context)
            .apply {
                setPlaceHolderDrawable(GradientDrawable().apply {
                    setColor(Color.parseColor("#e9e9e9"))
                    cornerRadius = radius
                })
                setCornerRadius(radius)
            }
            .setUri(data.coverImage)
            .build()
            .into(binding.ivCover)
        binding.tvTrial.background = GradientDrawable().apply {
            setColor(Color.parseColor("#FF9100"))
            cornerRadius = dpToPxFloat(8f)
        }
        // The badge shows when any mission in the unit is an experience mission; a null or empty
        // list hides it.
        binding.tvTrial.applyVisibilityDefaults(data.missionVOList?.firstOrNull { it.experience } != null)
        binding.ivLock.applyVisibilityDefaults(data.available.not())
        binding.tvTitle.text = data.unitName
        // The drawable gets passed and total mission counts as progress and max, for example 3 of
        // 10 missions.
        binding.progressBar.background = RoundProgressDrawable().apply {
            progress = data.passedMissionNum.toFloat()
            max = data.totalMissionNum.toFloat()
        }
        binding.tvMissionProgress.text = "${data.passedMissionNum}/${data.totalMissionNum}"
        binding.tvScoreProgress.text = "${data.gottenScore}/${data.totalScore}"
        binding.tvScoreProgress.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (data.gottenScore > 0) R.drawable.list_icon_star_bright else R.drawable.list_icon_star_grey, 0, 0, 0
        )
        // Clicks are consumed without further action
        itemView.setOnClickListener {
        }

        binding.container.setOnClickListener {
            // A tap on the container stops the animation only on a view that was tagged as
            // animated.
            if (itemView.tag as? Boolean == true) {
                resetAnimation(itemView)
            }
        }

        // Resetting first cancels any earlier loop, because job can hold only one Job before the
        // new loop replaces it.
        if (position == 1 && !VipManager.isVipActive()) {
            itemView.tag = true
            resetAnimation(itemView)
            startRepeatAnimation(itemView)
        } else {
            // A recycled view that once held the animation is stopped and restored to normal scale
            // and rotation.
            if (itemView.tag as? Boolean == true) {
                resetAnimation(itemView)
            }
        }
    }

    /**
     * One pass starts scaling up at 0 ms and the shake at 300 ms. It restarts the shake at 1500 ms
     * and starts the scale reset at 2500 ms. Because the delays suspend, cancelling the job
     * between steps stops any later step from starting.
     */
    private suspend fun playAnimation(view: View) {
        // 放大动画
        val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f, 1.1f)
        val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, 1.1f)
        // 晃动动画（使用rotation实现）
        val shake = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, -3f, 3f, -3f, 3f, -3f, 3f, 0f).apply {
            duration = 1000
        }
        // 还原动画
        val resetX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.1f, 1.0f)
        val resetY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.1f, 1.0f)

        // 组合动画
        val scaleAnim = AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            duration = 300
        }

        val resetAnim = AnimatorSet().apply {
            playTogether(resetX, resetY)
            duration = 300
        }

        animators.clear()
        animators.addAll(listOf(scaleAnim, shake, resetAnim))
        scaleAnim.start()
        delay(300L)
        shake.start()
        delay(1200L)
        shake.start()
        delay(1000L)
        resetAnim.start()
    }

    private fun startRepeatAnimation(view: View) {
        // If the context is not a ComponentActivity, no loop starts and job is set to null. The
        // loop repeats until cancelled, and with its 2300 ms pause a new pass begins about every
        // 4800 ms.
        job = (view.context as? ComponentActivity)?.lifecycleScope?.launch {
            repeat(Int.MAX_VALUE) {
                playAnimation(view)
                delay(2300L)
            }
        }
    }

    /**
     * The animators are cancelled before the view's scale and rotation are restored, so a running
     * animator does not move the view again afterwards.
     */
    private fun resetAnimation(view: View) {
        animators.forEach {
            it.cancel()
        }
        animators.clear()
        view.scaleX = 1f
        view.scaleY = 1f
        view.rotation = 0f
        // Cancelling the loop's Job stops it at its next delay, so no new pass begins.
        job?.cancel()
        this.job = null
    }
}
