/*
 * Renders the exercise challenge card in a RecyclerView list. It inflates the item layout and
 * gives the code field a rounded, stroked background. A tap on the history label logs the click,
 * then starts a login flow with ChallengeHistoryRouter as its callback.
 */
package com.bramenia.android.leo.cm.business.home.exercise.provider

import ui.adapter.ItemViewDelegate
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.createViewHolder
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.getViewBinding
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.model.ExerciseChallengeData
import com.bramenia.android.leo.cm.business.login.ChallengeHistoryRouter
import com.bramenia.android.leo.cm.databinding.LayoutExerciseChallengeItemBinding
import com.bramenia.android.leo.cm.user.CmLoginManager
import com.bramenia.android.vgo.easylogger.logClickViewWithDefault

/**
 * Delegate for ExerciseChallengeData items that uses a plain RecyclerView.ViewHolder rather than a
 * custom holder type.
 */
class ExerciseChallengeProvider : ItemViewDelegate<ExerciseChallengeData, RecyclerView.ViewHolder>() {

    /**
     * Inflates layout_exercise_challenge_item through the createViewHolder extension; the inflater
     * argument is not used.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        createViewHolder(parent, R.layout.layout_exercise_challenge_item)

    override fun convert(
        holder: RecyclerView.ViewHolder,
        data: ExerciseChallengeData,
        position: Int
    ) {
        // The binding is looked up from the holder on every convert call, so the background and
        // click listener are applied again on each rebind, not once at creation.
        holder.getViewBinding(LayoutExerciseChallengeItemBinding::bind, LayoutExerciseChallengeItemBinding::class.java)
            .let { viewRoot ->
                viewRoot.editCode.background = GradientDrawable().apply {
                    cornerRadius = 10f.dpToPxFloat()
                    // StrokeStyle supplies the dash width and gap alongside the 1 dp width and hex
                    // color, so setStroke gets all four values from one place.
                    val strokeStyle = StrokeStyle(width = 1.dpToPx(), color = "#D6DAE9")
                    setStroke(strokeStyle.width, Color.parseColor(strokeStyle.color), strokeStyle.dashWidth, strokeStyle.dashGap)
                    setColor(Color.parseColor("#F9FBFC"))
                }
                viewRoot.tvHistory.setOnClickListener {
                    onChallengeMoreClick(viewRoot, it)
                }
            }
    }

    private fun onChallengeMoreClick(
        pageViewRoot: LayoutExerciseChallengeItemBinding,
        view: View?
    ) {
        // The click is logged before login starts, so it is recorded even if login is never
        // completed.
        pageViewRoot.root.logClickViewWithDefault("challengeMore")
        // The login builder takes the context of the item root.
        CmLoginManager.newLoginBuilder(
            pageViewRoot.root.context
        ).setCallback(ChallengeHistoryRouter()).start()
    }
}
