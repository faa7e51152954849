/*
 * Shows a ranked user's profile card as a dialog. The RankUserInfo comes from the "user_info"
 * argument, which CommunityRankAdapter puts in as a Parcelable. Once onCreateView has inflated the
 * layout, onViewCreated fills the card from that user info. A tap on the root view closes the
 * dialog.
 */
package com.bramenia.android.leo.cm.qa.community.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.attr.StyleRes
import databinding.DialogCommunityUserInfoBinding
import app.res2.StringResourceIds
import app.resources.getFormattedString
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.leo.cm.qa.community.LayoutRes2
import com.bramenia.android.leo.cm.qa.community.rank.RankUserInfo

class CommunityUserInfoDialog : DialogFragment() {
    private val binding by viewBinding(DialogCommunityUserInfoBinding::bind)

    /**
     * This is lazy, so a missing argument, or one that is not a RankUserInfo, throws
     * IllegalArgumentException only on first use inside renderUserInfo, not when the fragment is
     * created.
     */
    private val userInfo by lazy {
        arguments?.get("user_info") as? RankUserInfo ?: throw IllegalArgumentException("user_info")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutRes2.dialog_community_user_info, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), StyleRes.leo_common_view_Theme_Dialog).also {
            // This sets the fragment's own cancelable flag rather than the new Dialog's, so back
            // presses and outside touches can dismiss it.
            isCancelable = true
            StatusBarUtils.setTranslucentWindow(it.window)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        renderUserInfo()
    }

    private fun renderUserInfo() = with(binding) {
        // The card background is built in code: a white fill with corners of 8dp, converted to
        // pixels for the device's density.
        cardUserInfo.background = GradientDrawable().also {
            it.cornerRadius = 8f.dpToPxFloat()
            it.setColor(Color.WHITE)
        }
        // Clicks on the root close the dialog, unless a child view such as the card consumes them.
        root.setOnClickListener(::onCloseClick)
        level.setImageResource(userInfo.getLevelIcon())
        ivAvatar.setAvatarUrl(userInfo.avatarAddress)
        ivAvatar.setPendantUrl(userInfo.getHeadUrl())
        nickname.text = userInfo.nickname
        // String templates pass text rather than an Int, so a count such as 12 is never taken as a
        // string resource id.
        answerNum.text = "${userInfo.answerCnt}"
        bestAnswerNum.text = "${userInfo.bestAnswerCnt}"
        likedNum.text = "${userInfo.getLikeCnt}"

        // Each rank row is shown only for a positive count. For example, a weekRankCount of 3
        // shows the week row, while 0 hides it even though its text is still set below.
        achievementContainer.applyVisibilityDefaults(visible = !userInfo.disableAchievement())
        rankMonthContainer.applyVisibilityDefaults(visible = userInfo.monthRankCount > 0)
        rankWeekContainer.applyVisibilityDefaults(visible = userInfo.weekRankCount > 0)
        rankDayContainer.applyVisibilityDefaults(visible = userInfo.dayRankCount > 0)
        rankMonth.text = getFormattedString(StringResourceIds.community_achievement_month_leaderboard, userInfo.monthRankCount)
        rankWeek.text = getFormattedString(StringResourceIds.community_achievement_week_leaderboard, userInfo.weekRankCount)
        rankDay.text = getFormattedString(StringResourceIds.community_achievement_day_leaderboard, userInfo.dayRankCount)
    }

    private fun onCloseClick(view: View) = run {
        // Dismissing while allowing state loss avoids an IllegalStateException if the tap lands
        // after the host has saved its state.
        dismissAllowingStateLoss()
    }

    companion object {
    }
}
