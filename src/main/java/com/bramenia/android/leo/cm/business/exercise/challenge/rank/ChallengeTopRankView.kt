/*
 * Draws one podium entry of a challenge leaderboard: a crown, a colored rank pillar labeled NO.1
 * to NO.3, a nickname and an avatar. setData picks a Rank style from the item's rank number,
 * applies it through the inflated binding and loads the avatar. Final size and side margins are
 * set on the next pre-draw pass, once the view is attached. That pass makes the view 106 dp wide
 * and 70 dp taller than the pillar height passed in.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.rank

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.setMarginEnd2 as setMarginEnd
import com.vallenix.android.leo.utils.ext.setMarginStart2 as setMarginStart
import com.vallenix.android.leo.utils.ext.setPaddingBottom
import com.bramenia.android.leo.cm.business.exercise.challenge.ChallengeRankVO
import com.bramenia.android.leo.cm.common.widget.user.AvatarImageLoader
import app.ui.binding2.ChallengeTopRankBinding
import app.res.DrawableRes2

class ChallengeTopRankView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Styling for each place: crown drawable, pillar foreground and background colors as hex
     * strings, label bottom padding in pixels, and the label text.
     */
    enum class Rank(
        @DrawableRes val crown: Int,
        val fgColorStr: String,
        val bgColorStr: String,
        val bottom: Int,
        val rankText: String,
    ) {
        RANK_1(
            DrawableRes2.leaderboard_icon_crown1,
            "#FFC531",
            "#F2BA2E",
            18.dpToPx(),
            "NO.1",
        ),
        RANK_2(
            DrawableRes2.leaderboard_icon_crown2,
            "#AAC1D4",
            "#A1B7C9",
            20.dpToPx(),
            "NO.2",
        ),
        RANK_3(
            DrawableRes2.leaderboard_icon_crown3,
            "#D7975D",
            "#CC8F58",
            25.dpToPx(),
            "NO.3",
        ),
    }

    /**
     * Inflated with this view as parent, so the layout's children attach directly here.
     */
    private val binding = ChallengeTopRankBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Forced left-to-right so the podium does not mirror in right-to-left locales.
        layoutDirection = LAYOUT_DIRECTION_LTR
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setData(challengeRankVO: ChallengeRankVO, height: Int) {
        // Only 1 and 2 get their own styles; any other value, including 0 or numbers above 3, gets
        // RANK_3 styling.
        val rank = when (challengeRankVO.rank) {
            1 -> Rank.RANK_1
            2 -> Rank.RANK_2
            else -> Rank.RANK_3
        }

        binding.crown.setImageResource(rank.crown)
        binding.rank.let {
            // The caller supplies the pillar height, letting each place stand at a different
            // height.
            it.layoutParams.height = height
            it.textView.setPaddingBottom(rank.bottom)
            it.updateColor(rank.fgColorStr, rank.bgColorStr)
            it.textView.text = rank.rankText
        }

        // Handle and consume every touch on this view
        setOnTouchListener { _, event ->
            onTouchEvent(event)
            true
        }

        binding.nickname.text = challengeRankVO.nickname

        // A null avatar becomes an empty string, so the loader is always given a non-null value.
        val avatar = challengeRankVO.avatar ?: ""
        AvatarImageLoader.loadAvatar(binding.avatar, avatar)

        // Sizing waits until the view is attached and about to draw, when layoutParams are set.
        // The listener removes itself, so it runs once for each setData call.
        viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    viewTreeObserver.removeOnPreDrawListener(this)

                    val margin = 6.dpToPx()
                    setMarginStart(margin)
                    setMarginEnd(margin)
                    // Reassigning layoutParams requests a new layout with the changed size; for
                    // example, a pillar height of 200 px at density 2 gives 200 + 140 = 340 px
                    // tall and 212 px wide.
                    layoutParams = layoutParams.also {
                        val w = 106.dpToPx()
                        val h = height + 70.dpToPx()
                        it.width = w
                        it.height = h
                    }

                    return true
                }
            },
        )
    }
}
