/*
 * Lets the user pick a grade from a grid of TextViews, saves it to the server, and then opens
 * FrequentQuestionListActivity. bindGradeViews pairs grades with views by locale, styles them and
 * wires the clicks. A grade tap highlights that view, recolors the submit text and stores the
 * grade id in selectedGradeId. The submit tap reads that shared field, posts it, saves the
 * returned profile, starts the list screen and finishes.
 */
package com.bramenia.android.leo.cm.business.frequent

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.vallenix.android.leo.commonview.util.hideActivityLoading
import com.vallenix.android.leo.commonview.util.showActivityLoading
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.rxLaunch
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.vallenix.android.leo.utils.ext.toJsonSafe
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.api.model.UserInfo
import com.bramenia.android.leo.cm.api.model.UserProfile
import com.bramenia.android.leo.cm.service.CheckMathUserApi
import com.bramenia.android.leo.cm.user.Grade
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import app.ui.binding.GradeChooseBinding
import app.locale.LocaleInfo
import okhttp3.MediaType
import okhttp3.RequestBody

class GradeChooseActivity : BaseActivity() {

    companion object {
    }

    private val binding by lazy { GradeChooseBinding.inflate(layoutInflater) }

    /**
     * Submit does nothing until a grade has been tapped, because selectedGradeId starts as
     * Grade.UNSET.id. The request runs in lifecycleScope, and both the success and failure paths
     * hide the loading indicator shown in onRequest.
     */
    private fun onSubmitClick(view: View) {
        if (selectedGradeId != Grade.UNSET.id) {
            lifecycleScope.rxLaunch<UserProfile?> {
                onRequest = {
                    showActivityLoading("")
                    val fields = hashMapOf<String, Any>().apply {
                        // The body is a JSON object with the single key "grade" holding the
                        // selected id.
                        put("grade", selectedGradeId)
                    }
                    val body: RequestBody =
                        RequestBody.create(MediaType.parse("application/json"), fields.toJsonSafe())
                    CheckMathUserApi.apiService.modifyUserProfile(body)
                }
                // finish() removes this chooser from the back stack, so Back from the list screen
                // does not return here.
                onSuccess = {
                    hideActivityLoading()
                    // The returned profile is stored with null extra profile info.
                    LeoUserUtil.saveUserInfo(
                        userInfo = UserInfo(
                            userVO = it,
                            profileExtraVO = null
                        )
                    )
                    startActivity(
                        Intent(
                            this@GradeChooseActivity,
                            FrequentQuestionListActivity::class.java
                        )
                    )
                    finish()
                }
                // On failure only the loading indicator goes away; selectedGradeId is kept, so
                // another submit tap sends the same grade again.
                onFailure = {
                    hideActivityLoading()
                }
            }
        }
    }

    private fun onGradeItemClick(
        list: List<Pair<Grade, TextView>>,
        i: Int,
        item: Pair<Grade, TextView>,
        view: View
    ) {
        highlightSelected(list, i)
        // The right title text is the submit control wired in bindGradeViews, and it turns orange
        // once any grade is chosen.
        binding.titleBar.getRightTextView().setTextColor(0xFFFF9600.toInt())
        selectedGradeId = item.first.id
    }

    /**
     * Both branches return 14 pairs in display order, and a pair's list index is the index
     * highlightSelected compares against. In the Vietnamese branch Grade._6 is shown in
     * tvGradeSeven and OTHER in tvGradeFourteen. The other branch leaves tvGradeFourteen out.
     */
    private fun getGradeViews(): List<Pair<Grade, TextView>> {
        return if (LocaleInfo.isVietnamese(this)) {
            // 此分支跳过 tvGradeSix，其后的年级依次后移一格
            listOf(
                Grade.PRE to binding.tvGradePre,
                Grade._1 to binding.tvGradeOne,
                Grade._2 to binding.tvGradeTwo,
                Grade._3 to binding.tvGradeThree,
                Grade._4 to binding.tvGradeFour,
                Grade._5 to binding.tvGradeFive,
                Grade._6 to binding.tvGradeSeven,
                Grade._7 to binding.tvGradeEight,
                Grade._8 to binding.tvGradeNine,
                Grade._9 to binding.tvGradeTen,
                Grade._10 to binding.tvGradeEleven,
                Grade._11 to binding.tvGradeTwelve,
                Grade._12 to binding.tvGradeThirteen,
                Grade.OTHER to binding.tvGradeFourteen,
            )
        } else {
            listOf(
                Grade.PRE to binding.tvGradePre,
                Grade._1 to binding.tvGradeOne,
                Grade._2 to binding.tvGradeTwo,
                Grade._3 to binding.tvGradeThree,
                Grade._4 to binding.tvGradeFour,
                Grade._5 to binding.tvGradeFive,
                Grade._6 to binding.tvGradeSix,
                Grade._7 to binding.tvGradeSeven,
                Grade._8 to binding.tvGradeEight,
                Grade._9 to binding.tvGradeNine,
                Grade._10 to binding.tvGradeTen,
                Grade._11 to binding.tvGradeEleven,
                Grade._12 to binding.tvGradeTwelve,
                Grade.OTHER to binding.tvGradeThirteen,
            )
        }
    }

    private fun bindGradeViews() {
        binding.titleBar.getRightTextView().setOnClickListener { view ->
            onSubmitClick(view)
        }
        // Passing -1 matches no index, so every view starts in the unselected style.
        getGradeViews().let { list ->
            // 全部重置为未选中样式
            highlightSelected(list, -1)
            for (i in list.indices) {
                val item = list[i]
                // Only views in the returned list are made visible and given a grade label here,
                // so a view left out of the list is not changed by this code.
                with(item.second) {
                    visibility = View.VISIBLE
                    text = item.first.desc
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                    gravity = Gravity.CENTER
                    // Each view gets its own GradientDrawable, so changing one view's background
                    // color cannot affect another view.
                    background = GradientDrawable().apply {
                        cornerRadius = 8f.dpToPxFloat()
                        setColor(0xFFF4F6F8.toInt())
                    }
                }
                // The click lambda captures the loop index i, so a tap on the third view calls
                // highlightSelected with 2.
                item.second.setOnClickListener { view ->
                    onGradeItemClick(list, i, item, view)
                }
            }
        }
    }

    /**
     * Restyles every view on each call: index i gets dark text on yellow and all others get grey
     * text on light grey. An i outside the list, such as -1, leaves every view unselected.
     */
    private fun highlightSelected(
        list: List<Pair<Grade, TextView>>,
        i: Int
    ) {
        for (index in list.indices) {
            if (i == index) {
                list[index].second.apply {
                    setTextColor(0xFF272727.toInt())
                    background = GradientDrawable().apply {
                        cornerRadius = 8f.dpToPxFloat()
                        setColor(0xFFFED91A.toInt())
                    }
                }
            } else {
                list[index].second.apply {
                    setTextColor(0xFF7A7A7A.toInt())
                    background = GradientDrawable().apply {
                        cornerRadius = 8f.dpToPxFloat()
                        setColor(0xFFF4F6F8.toInt())
                    }
                }
            }
        }
    }

    /**
     * Only onGradeItemClick changes this value, and onSubmitClick reads it.
     */
    private var selectedGradeId = Grade.UNSET.id

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setActivityStatusBarMode(true)
        // Grade views are bound after setContentView, because the binding's root must be the
        // content view before its TextViews are styled.
        bindGradeViews()
    }
}
