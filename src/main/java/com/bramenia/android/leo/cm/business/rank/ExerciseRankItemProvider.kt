/*
 * Binds one ExerciseRankVO into a ranking row. The name gets a "me" suffix for the current user.
 * Either a rank number or a medal icon is shown, depending on getRankText. Speed, avatar, pendant
 * and the two colours are all taken from the VO.
 */
package com.bramenia.android.leo.cm.business.rank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import app.res.LayoutRes2
import app.res2.DrawableIds
import app.res2.StringResourceIds
import app.resources.getString
import com.bramenia.android.leo.cm.exercise.databinding.ViewExerciseRankProviderBinding
import com.vallenix.android.leo.utils.ext.createBinding
import com.vallenix.android.leo.utils.ext.inflateView
import ui.adapter.ItemViewDelegate

class ExerciseRankItemProvider : ItemViewDelegate<ExerciseRankVO, RankItemViewHolder>() {

    /**
     * Ranks 1, 2 and 3 map to the gold, silver and copper icons; any other rank gives resource id
     * 0.
     */
    fun rankIconRes(rank: Int) = when (rank) {
        1 -> DrawableIds.rank_icon_gold
        2 -> DrawableIds.rank_icon_silver
        3 -> DrawableIds.rank_icon_copper
        else -> 0
    }

    override fun convert(holder: RankItemViewHolder, data: ExerciseRankVO, position: Int) {
        holder.createBinding(ViewExerciseRankProviderBinding::bind).also { binding ->
            binding.applyAutoSize()
            // For example, the current user "Amy" is shown as "Amy" followed by the rank_me string
            // in parentheses, while other users show just their nickname, or "" when it is null.
            val name = if (data.curUser) {
                "${data.nickname}(${getString(StringResourceIds.rank_me)})"
            } else {
                data.nickname ?: ""
            }
            binding.name.text = name
            val rank = data.getRankText()
            // Rank 7 gives "7", so the text is shown and the icon is hidden; rank 2 gives "", so
            // the silver icon is shown. INVISIBLE keeps both views' space in the layout.
            if (rank.isNotBlank()) {
                binding.rank.text = rank
                binding.rank.visibility = View.VISIBLE
                binding.rankIcon.visibility = View.INVISIBLE
            } else {
                binding.rank.visibility = View.INVISIBLE
                binding.rankIcon.visibility = View.VISIBLE
                binding.rankIcon.setImageResource(rankIconRes(data.rank))
            }
            binding.speed.text = data.getSpeed()
            binding.avatar.apply {
                setAvatarUrl(data.avatarAddress.orEmpty())
                setPendantUrl(data.getHeadUrl())
            }
            binding.foreground.setBackgroundColor(data.foreground)
            binding.contentLayout.setBackgroundColor(data.background)
            // This runs last so it overrides the rank and speed set above. Rows are recycled, but
            // the if/else above sets both visibilities again on the next bind, so a reused row
            // does not keep the "--" state.
            if (data.curUser && !data.isOnList) {
                binding.speed.text = "--"
                binding.rank.text = "--"
                binding.rank.visibility = View.VISIBLE
                binding.rankIcon.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The holder only wraps the inflated layout; convert creates the view binding from it on each
     * bind.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        RankItemViewHolder(parent.inflateView(LayoutRes2.view_exercise_rank_provider))

    private fun ViewExerciseRankProviderBinding.applyAutoSize() {
        // Lets the rank text shrink in 1-step sizes between 1 and 20 so that multi-digit ranks fit
        // the fixed rank area.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            rank,
            1,
            20,
            1,
            1  // COMPLEX_UNIT_DIP
        )
    }
}
