/*
 * Supplies the bottom bar shown under a math-check result. It inflates the bar, wires the share,
 * retake and wrong-book buttons, and logs display and click events through FrogProxy. bindResult
 * stores the current OralEvaluateResultVO, keeps one ErrorBookTokenTracker per queryId in
 * guideStates, and refreshes the wrong-book badge. onWrongBookNumChanged feeds add and remove
 * tokens into that tracker. bindResult only changes the views after createView has run, because
 * the views it touches are held in fields that stay null until then. On the query page, a result
 * also posts the first-photo-check coin task and may show a guide dialog that highlights the
 * wrong-book button.
 */
package com.bramenia.android.leo.cm.config.init

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.wrongbook.list.WrongBookActivity
import com.bramenia.android.leo.cm.common.dialog.RateDialog
import com.bramenia.android.leo.cm.common.dialog.WrongBookGuideDialog
import com.bramenia.android.leo.cm.common.dialog.share.CheckResultShareDialog
import com.bramenia.android.leo.cm.common.frog.FrogProxy
import com.bramenia.android.leo.cm.remote.res.RemoteLangHelper
import com.bramenia.android.leo.cm.user.UserDataStore
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import com.bramenia.android.leo.cm.utils.UiUtils.string
import com.vallenix.android.leo.commonview.view.MyLottieView
import com.vallenix.android.leo.imgsearch.sdk.PageFrom
import com.vallenix.android.leo.imgsearch.sdk.SearchSdkStore
import com.vallenix.android.leo.imgsearch.sdk.check.CheckEvent
import com.vallenix.android.leo.imgsearch.sdk.check.ErrorBookTokenTracker
import com.vallenix.android.leo.imgsearch.sdk.check.helper.AbsBottomBar
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.logic.WrongBookGuideLogic
import com.vallenix.android.leo.imgsearch.sdk.utils.ActivityUtils
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.toJsonSafe
import com.vallenix.android.leo.utils.getOrShowDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.cm.point.PointManager
import com.bramenia.android.cm.point.PointTask
import com.bramenia.android.cm.point.PointTaskChecker
import util.MathUtils

class MyBo(pageFrom: PageFrom): AbsBottomBar(pageFrom) {
    /** 全对 */
    val allRightStatus = "allRight"
    /**
     * Status strings sent as the "status" extra in logs; resolveStatus picks one of the three.
     */
    val partRightStatus = "partRight"

    /** 全错 */
    val allWrongStatus = "allWrong"
    /**
     * Inflated in createView and null until then, so every use goes through a safe call except
     * createView's own return.
     */
    private var rootView: View? = null
    /**
     * Holds one tracker per queryId, created once in bindResult. Events for a queryId with no
     * entry are ignored, and a badge refresh for one computes a count of 0.
     */
    private val guideStates = mutableMapOf<String, ErrorBookTokenTracker>()
    private val pageName = "checkResultPage"
    /**
     * The badge and its clickable container are looked up in createView and stay null before it.
     */
    private var wrongBookNum: TextView? = null
    private var wrongBookContainer: View? = null
    /**
     * Most recently bound result; the badge, the logs and the share dialog all read it.
     */
    private var result: OralEvaluateResultVO? = null

    /**
     * Plays the share tip once now, then again on every "on_point_changed" bus event. The observer
     * is tied to the activity's lifecycle, so without a FragmentActivity context the tip is only
     * evaluated here.
     */
    private fun setupShareLottie(context: Context) {
        val view = rootView?.findViewById<MyLottieView>(R.id.share_lottie)
        if (view != null) {
            playShareTip(view)
            (context as? FragmentActivity)?.let {
                LiveEventBus.get<Any>("on_point_changed").observe(it) { _ ->
                    playShareTip(view)
                }
            }
        }
    }

    /**
     * Examples: 5 of 5 gives allRight, 0 of 3 gives allWrong, and 3 of 5 gives partRight; 0 of 0
     * matches neither guard, so it also gives partRight.
     */
    private fun resolveStatus(rightNum: Int, totalCount: Int): String {
        return when {
            rightNum > 0 && rightNum == totalCount -> allRightStatus
            rightNum == 0 && totalCount > 0 -> allWrongStatus
            else -> partRightStatus
        }
    }

    /**
     * Logs the click, resets the tracker for the current result's queryId, then starts
     * WrongBookActivity with this page name. Both the container click and the guide dialog's
     * highlight use it.
     */
    private fun openWrongBook(context: Context) {
        FrogProxy.create()
            .extra("status", resolveStatusOf(result))
            .extra("login", if (LeoUserUtil.isLoggedIn()) 1 else 0)
            .extra("origin", pageFrom.from)
            .logClick(pageName, "errorBook")
        guideStates[result?.queryId]?.reset()
        WrongBookActivity.start(context, pageName)
    }


    /**
     * The result's errorBookCount is handed to the tracker only when the bound result belongs to
     * queryId; otherwise 0 is passed, and with no tracker the count is 0. The badge is visible
     * only for a count above 0 and shows "+" followed by MathUtils.limitTo of the count and 99.
     */
    private fun refreshWrongBookCount(queryId: String) {
        val state = guideStates[queryId]
        val displayCount = state?.getDisplayedCount(
            if (result?.queryId == queryId) result?.errorBookCount ?: 0 else 0
        ) ?: 0
        wrongBookNum?.applyVisibilityDefaults(displayCount > 0)
        val displayText = "+${MathUtils.limitTo(displayCount, 99)}"
        wrongBookNum?.text = displayText
    }

    /**
     * All four checks must hold: the page is the query page, this result added at least one wrong
     * item, this count plus WrongBookGuideLogic.errorBookCount reaches 10 (for example 3 + 7), and
     * the store flag allows the guide.
     */
    private fun shouldShowGuide(): Boolean {
        val errorBookCount = result?.errorBookCount ?: 0
        val total = errorBookCount + WrongBookGuideLogic.errorBookCount
        return pageFrom == PageFrom.QUERYPAGE
                && errorBookCount > 0
                && total >= 10
                && SearchSdkStore.isShouldShowWrongBookGuide()
    }

    /**
     * The tip is hidden only when the share task is no longer available and the user is logged in;
     * logged-out users always see the animation.
     */
    private fun playShareTip(view: MyLottieView) {
        if (!PointTask.SHARE_CHECK_RESULT.isTaskAvailable() && LeoUserUtil.isLoggedIn()) {
            view.applyVisibilityDefaults(false)
        } else {
            view.applyVisibilityDefaults(true)
            view.setAnimation("lottie/coin_share_tip/share_5coins.json")
            view.playAnimation()
        }
    }

    override fun createView(context: Context, parent: ViewGroup): View {
        // parent only gives the layout params; the caller attaches the bar (AbsBottomBar.createView).
        rootView = LayoutInflater.from(context).inflate(R.layout.view_check_detail_bottom_bar, parent, false)
        // The share tip looks its view up in rootView, so it can only be set up after inflation.
        setupShareLottie(context)

        // Logged at creation with the current result's status, which is null while no result is
        // bound.
        FrogProxy.create()
            .extra("status", resolveStatusOf(result))
            .extra("notice", PointTaskChecker.getTaskState(PointTask.SHARE_CHECK_RESULT))
            .logEvent(pageName, "shareButton")
        rootView?.findViewById<View>(R.id.share_container)?.setOnClickListener {
            onShareClick(context, it)
        }
        rootView?.findViewById<View>(R.id.btn_right)?.setOnClickListener {
            onRetakeClick(context, it)
        }
        // The label comes from RemoteLangHelper by key rather than from a string resource.
        rootView?.findViewById<TextView>(R.id.wrong_book)?.text =
            RemoteLangHelper.getLocalizedText("wrongs_wrongs")
        wrongBookContainer = rootView?.findViewById(R.id.wrong_book_container)
        wrongBookNum = rootView?.findViewById(R.id.wrong_book_num)
        wrongBookContainer?.setOnClickListener {
            onWrongBookClick(it)
        }
        return rootView!!
    }


    override fun bindResult(data: OralEvaluateResultVO) {
        result = data
        // A tracker is made only for a new queryId, so rebinding the same query keeps the tokens
        // it has recorded.
        if (guideStates[data.queryId] == null) {
            guideStates[data.queryId] = ErrorBookTokenTracker(isQueryPage())
        }
        // Reveals the bar once a result arrives.
        rootView?.visibility = View.VISIBLE

        FrogProxy.create()
            .extra("origin", pageFrom.from)
            .extra("status", resolveStatusOf(data))
            .extra("login", if (UserDataStore.isLogged) 1 else 0)
            .logEvent(pageName, "display")

        // RateDialog is told of every bind, along with whether all answers were correct.
        RateDialog.onCheckResult(pageFrom, data.isAllCorrect)
        // The first-photo-check coin task is posted only on the query page, and only when the
        // context is a FragmentActivity.
        if (pageFrom == PageFrom.QUERYPAGE) {
            (rootView?.context as? FragmentActivity)?.let {
                PointManager.postPointTask(
                    it, PointTask.FIRST_PHOTO_CHECK,
                    string(R.string.coin_task_done_firstcheck)
                )
            }
        }

        if (shouldShowGuide()) {
            // Deferred to a later UI-loop pass, so showWrongBookGuide reads the container's window
            // position and size after this bind has returned.
            rootView?.post {
                showWrongBookGuide(data)
            }
        }

        // Done last, so the badge reflects the tracker created above.
        refreshWrongBookCount(data.queryId)
    }


    private fun onShareClick(context: Context, view: View) {
        // Logged even when the context is not a FragmentActivity and no dialog opens.
        FrogProxy.create()
            .extra("status", resolveStatusOf(result))
            .extra("notice", PointTaskChecker.getTaskState(PointTask.SHARE_CHECK_RESULT))
            .logClick(pageName, "shareButton")
        val activity = context as? FragmentActivity ?: return
        // The dialog receives the bound result, serialized as JSON under "content".
        activity.getOrShowDialog(
            CheckResultShareDialog::class.java,
            Bundle().apply {
                putString("content", result!!.toJsonSafe())
            },
            "")
    }

    /**
     * Opens the camera. From the query page it also finishes the current activity, so that page
     * does not remain behind the camera.
     */
    private fun onRetakeClick(context: Context, view: View) {
        FrogProxy.create()
            .logClick(pageName, "retakePhotoButton")
        ActivityUtils.toCamera(context)
        if (isQueryPage()) {
            (context as? Activity)?.finish()
        }
    }

    private fun isQueryPage() = pageFrom == PageFrom.QUERYPAGE

    /**
     * Passes the container's bounds in window coordinates to WrongBookGuideDialog under "rect".
     * For example, position (40, 1200) and size 200 by 80 give Rect(40, 1200, 240, 1280).
     */
    private fun showWrongBookGuide(data: OralEvaluateResultVO) {
        val container = rootView?.findViewById<View>(R.id.wrong_book_container) ?: return
        val location = IntArray(2)
        container.getLocationInWindow(location)
        val left = location[0]
        val top = location[1]
        val right = left + container.width
        val bottom = top + container.height

        val activity = container.context as? FragmentActivity ?: return

        // 创建 Bundle 并传入 Rect 信息
        val bundle = Bundle().apply {
            putParcelable("rect", Rect(left, top, right, bottom))
        }
        val dialog = activity.getOrShowDialog(
            WrongBookGuideDialog::class.java,
            bundle,
            "")
        // The log, the store reset and the highlight handler run only when getOrShowDialog returns
        // a dialog.
        if (dialog != null) {
            FrogProxy.create()
                .extra("status", resolveStatusOf(data))
                .extra("login", if (LeoUserUtil.isLoggedIn()) 1 else 0)
                .extra("origin", pageFrom.from)
                .logEvent(pageName, "errorCartoonDisplay")
            SearchSdkStore.resetWrongBookGuide()
            // Tapping the highlighted area closes the guide and opens the wrong book, as a
            // container click would.
            dialog.onGuideHighLightClick = {
                dialog.dismissAllowingStateLoss()
                openWrongBook(container.context)
            }
        }

    }

    /**
     * Events whose queryId has no tracker are ignored. Otherwise the token is marked added or
     * removed, and the badge is recomputed.
     */
    override fun onWrongBookNumChanged(event: CheckEvent.WrongBookNumChangedEvent) {
        val state = guideStates[event.queryId]
        if (state != null) {
            if (event.isAdd) {
                state.markAdded(event.token)
            } else {
                state.markRemoved(event.token)
            }
            refreshWrongBookCount(event.queryId)
        }
    }

    private fun onWrongBookClick(view: View) {
        openWrongBook(view.context)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Drops all trackers, so later events and refreshes for earlier queries find none.
        guideStates.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Recomputes the badge for the bound result when the page resumes.
        refreshWrongBookCount(result?.queryId ?: "")
    }

    /**
     * Returns null when data is null, which leaves the status extra null in the logs.
     */
    private fun resolveStatusOf(data: OralEvaluateResultVO?) = data?.let {
        resolveStatus(it.rightCount, it.totalCount)
    }
}
