/*
 * Decides whether a question-recommendation dialog may appear on the home Check tab, and shows it.
 * canShowOn counts today's visits and checks the visit, user, experiment, once-per-day and
 * close-count gates. It then starts a background request, and the request's result is posted to
 * dialogData. onShow observes that LiveData with the activity, so each posted result reaches
 * showRecommendDialog, which opens CommunityQuestionRecommendDialog and stores the show time. The
 * page stored by canShowOn is read later by recordShow and by the show path.
 */
package com.bramenia.android.leo.cm.business.home.main.dialog

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.datetime.DateUtils
import com.vallenix.android.leo.utils.coroutine.ExceptionHandlerConfig
import com.vallenix.android.leo.utils.ext.catchFlowInApp
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.leo.utils.isDialogShowing
import com.bramenia.android.leo.cm.api.CheckMathApi
import com.bramenia.android.leo.cm.business.home.HomeTabPage
import com.bramenia.android.leo.cm.business.home.main.QARecommendDialogData
import com.bramenia.android.leo.cm.business.home.main.utils.MainViewAbUtil
import com.bramenia.android.leo.cm.common.datasource.UserRelatedLocalStore
import com.bramenia.android.leo.cm.common.dialog.GuideStrategy
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

class IQARecommendDialog : GuideStrategy {

    /**
     * Written from the IO coroutine with postValue; read on the main thread by the observer and by
     * canShowOn's return value.
     */
    private val dialogData = MutableLiveData<QARecommendDialogData>()
    private var page: String = ""

    /**
     * Stays true until the first request finishes, whether it succeeds or fails, and is never set
     * back to true.
     */
    private var shouldLoad = true

    private fun showRecommendDialog(fa: FragmentActivity, data: QARecommendDialogData) {
        // Skips data that has neither a non-empty image list nor question text; either one is
        // enough to continue.
        data.imgUrls?.takeUnless { it.isNullOrEmpty() }
            ?: data.questionsText.takeUnless { it.isNullOrEmpty() }
            ?: return
        when (page) {
            HomeTabPage.Check.routerPageName -> {
                fa.getOrShowDialog(
                    CommunityQuestionRecommendDialog::class.java,
                    bundle = Bundle().apply {
                        putString("avatar", data.userInfoVO?.avatarAddress)
                        putString("user_name", data.userInfoVO?.nickname)
                        putString("question_text", data.questionsText)
                        putString("question_url", data.imgUrls?.getOrNull(0))
                        // A missing id or course is passed as 0.
                        putLong("question_id", data.questionId ?: 0)
                        putInt("course", data.course ?: 0)
                    },
                    tag = ""
                )

                // This timestamp feeds both the once-per-day gate in canShowOn and the 30-day
                // expiry in resetIfExpired.
                UserRelatedLocalStore.qaRecommendDialogLastShowTime =
                    System.currentTimeMillis()
            }
            else -> {
            }
        }
    }

    override fun onShow(context: Context) {
        // A FragmentActivity is needed as the lifecycle owner, so any other context shows nothing.
        val fa = context as? FragmentActivity ?: return
        // LiveData delivers an already-posted value when the observer subscribes, so data fetched
        // before onShow is still shown.
        dialogData.observe(fa) {
            showRecommendDialog(fa, it)
        }
    }

    override fun canShowOn(context: Context, page: String): Boolean {
        this.page = page
        // Runs before the gates, so the visit count is updated even when the dialog is refused.
        recordShow()
        val store = UserRelatedLocalStore
        // Example: a logged-in user's third Check visit today raises the count to 3 and passes
        // this gate.
        if (store.mainFragmentResumeNum < 3) return false
        if (page != HomeTabPage.Check.routerPageName) return false
        if (!LeoUserUtil.isTargetUser()) return false
        if (!MainViewAbUtil.isQaEnabled()) return false
        if (DateUtils.isLocalToday(store.qaRecommendDialogLastShowTime)) return false
        // 点击关闭次数 < 3 || 时间已超过一个月 -> 可以展示
        if (store.qaRecommendDialogCloseNum >= 3 && !resetIfExpired()) return false

        CoroutineScope(Dispatchers.IO).launch {
            flow { emit(CheckMathApi.getApiService().getHomeQARecommendDialog(CMUserDelegate.DEFAULT.grade)) }
                    .onEach { data ->
                        dialogData.postValue(
                            QARecommendDialogData(
                                data.userInfoVO,
                                data.questionsText,
                                data.imgUrls,
                                data.questionId,
                                data.course
                            )
                        )
                        shouldLoad = false
                    }
                .catchFlowInApp(ExceptionHandlerConfig(isAllowHttpErrorToast = false)) {
                    shouldLoad = false
                }.collect()
        }

        // Evaluated right after launch, so it reflects earlier requests. It is true until one
        // request has finished, and afterwards only if some data was posted.
        return shouldLoad || dialogData.value != null
    }

    /**
     * 记录首页当日进入次数
     */
    private fun recordShow() {
        if (page != HomeTabPage.Check.routerPageName) return
        val store = UserRelatedLocalStore
        // The count grows only for a logged-in user whose previous visit was today; otherwise it
        // restarts at 1.
        val toady = DateUtils.isLocalToday(store.mainFragmentLastResumeTime)
        if (toady && CMUserDelegate.DEFAULT.isLogin) {
            store.mainFragmentResumeNum = store.mainFragmentResumeNum + 1
        } else {
            store.mainFragmentResumeNum = 1
        }
        store.mainFragmentLastResumeTime = System.currentTimeMillis()
    }

    private fun resetIfExpired(): Boolean {
        val store = UserRelatedLocalStore
        val spendTime = System.currentTimeMillis() - store.qaRecommendDialogLastShowTime
        // 30 days is 2,592,000,000 ms, counted from the last time the dialog was shown, not from
        // the last close.
        if (store.qaRecommendDialogCloseNum >= 3 && spendTime > 30 * 24 * 60 * 60 * 1000L) {
            store.qaRecommendDialogCloseNum = 0
            return true
        }
        return false
    }

    override fun isAvailable(context: Context): Boolean {
        val fa = context as? FragmentActivity ?: return false
        // True when this dialog is already on screen.
        return fa.isDialogShowing(CommunityQuestionRecommendDialog::class.java)
    }

    override fun getIconRes(): Int {
        return 300
    }

    override val description: String
        get() = super.description
}
