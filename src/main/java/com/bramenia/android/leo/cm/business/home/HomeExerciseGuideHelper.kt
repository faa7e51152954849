/*
 * A lifecycle observer that sets the guide's visibility from three checks on every resume, and
 * hides it for good once hideGuide is called.
 */
package com.bramenia.android.leo.cm.business.home

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bramenia.android.leo.cm.business.home.main.utils.MainViewAbUtil
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore

/**
 * The bubble over the Exercise tab that points new users at it. It shows on resume while the user
 * has not yet opened the Exercise tab and the tab is shown; once hidden it stays hidden for the
 * life of the home screen.
 */
class HomeExerciseGuideHelper(private val guideView: View?) : DefaultLifecycleObserver {

    /**
     * This flag lives in memory only, so a new helper shows the guide again if the stored flag
     * still asks for it; hideGuide does not change that stored flag.
     */
    private var hidden = false

    override fun onResume(owner: LifecycleOwner) {
        val show = !hidden && CheckMathDataStore.needShowHomeExerciseGuide &&
            MainViewAbUtil.getExerciseTabShowData().isShow
        // A null guide view makes every call do nothing.
        guideView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun hideGuide() {
        hidden = true
        guideView?.visibility = View.GONE
    }
}
