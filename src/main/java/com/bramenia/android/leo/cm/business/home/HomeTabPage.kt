/*
 * Each constant ties a link name to a fragment class and to the id of its icon view. playAnimation
 * and cancelAnimation look that icon up inside a given tab container and, if it is a
 * LottieAnimationView, switch its selected state and animation. fromName maps a link name back to
 * a tab.
 */
package com.bramenia.android.leo.cm.business.home

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.exercise.ExerciseTabFragment
import com.bramenia.android.leo.cm.business.home.main.MainFragment
import com.bramenia.android.leo.cm.business.home.me.MineFragment

/**
 * The tabs of HomeActivity, in pager order. [routerPageName] is the tab's name in links
 * (`/home?tabName=`) and the page name the dialog manager is asked about; [animationViewId] is the
 * tab's animated icon in the tab bar, selected while its tab is the chosen one.
 */
enum class HomeTabPage(
    val routerPageName: String,
    val fragmentClazz: Class<out Fragment>,
    private val animationViewId: Int
) {
    Check("check", MainFragment::class.java, R.id.main_view_center),
    QA("qa", HomeQaTabFragment::class.java, R.id.qa_view_center),
    Exercise("exercise", ExerciseTabFragment::class.java, R.id.exercise_view_center),
    Me("me", MineFragment::class.java, R.id.my_view_center);

    fun playAnimation(tabContainer: ViewGroup?) {
        (tabContainer?.findViewById<android.view.View>(animationViewId) as? LottieAnimationView)?.let {
            it.isSelected = true
            it.playAnimation()
        }
    }

    fun cancelAnimation(tabContainer: ViewGroup?) {
        (tabContainer?.findViewById<android.view.View>(animationViewId) as? LottieAnimationView)?.let {
            it.isSelected = false
            it.cancelAnimation()
            // Progress 0 returns the icon to its first frame instead of wherever it stopped.
            it.progress = 0f
        }
    }

    /**
     * fromName matches exactly, case included: "qa" gives QA, while "QA" gives Check.
     */
    companion object {
        /** The tab named [name]; Check for null, empty or unknown names. */
        fun fromName(name: String?): HomeTabPage = values().firstOrNull { it.routerPageName == name } ?: Check
    }
}
