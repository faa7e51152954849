/*
 * Binds one daily-task row: it shows the task name and points, styles the go button by completion
 * state, logs exposure and clicks, and on click sends the user to the screen that completes the
 * task. convert resets all view state on each call because holders are recycled. onTaskClick
 * checks login first and sends guests to login tagged with the home-task origin. Only logged-in
 * users reach handleTask, which maps the task ID to a PointTask and opens the matching screen.
 */
package com.bramenia.android.leo.cm.business.home.main.provider

import ui.adapter.ItemViewDelegate
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.imgsearch.sdk.history.QueryHistoryActivity
import com.vallenix.android.leo.imgsearch.sdk.utils.ActivityUtils
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.createViewHolder
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.getViewBinding
import com.bramenia.android.cm.point.PointPageType
import com.bramenia.android.cm.point.PointTask
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.main.HomeDailyTaskItemData
import com.bramenia.android.leo.cm.business.login.LoginOrigin
import com.bramenia.android.leo.cm.business.point.DailyTaskCommandHelper
import com.bramenia.android.leo.cm.business.point.activity.PointTaskWebActivity
import app.ui.binding.TaskRowBinding as LayoutHomeDailyTaskItemBinding
import com.bramenia.android.leo.cm.feedback.UploadQuestionSourceActivity
import com.bramenia.android.leo.cm.user.CmLoginManager
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import com.bramenia.android.leo.cm.utils.UiUtils
import com.bramenia.android.vgo.easylogger.logClickView
import com.bramenia.android.vgo.easylogger.logEventView
import app.ui.exposure.setOnExposure
import app.router2.UrlRouter

class HomeDailyTaskItemProvider : ItemViewDelegate<HomeDailyTaskItemData, RecyclerView.ViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(parent, R.layout.layout_home_daily_task_item)
    }

    override fun convert(holder: RecyclerView.ViewHolder, data: HomeDailyTaskItemData, position: Int) {
        val binding = holder.getViewBinding(LayoutHomeDailyTaskItemBinding::bind)
        // The exposure callback logs the task ID and done state under the same "taskModule" key
        // that the click logging uses.
        binding.root.setOnExposure {
            binding.root.logEventView("taskModule") {
                setIfNull("taskid", data.taskID)
                setIfNull("done", data.done)
            }
        }
        binding.taskNameText.text = data.taskName
        // The points get a plus prefix; for example, a taskPoint of 20 shows as "+20".
        binding.pointText.text = "+${data.taskPoint}"
        val goButton = binding.goButton
        // A new drawable is built on each bind, so rows never share a background whose stroke one
        // of them changed.
        val shape = GradientDrawable()
        shape.cornerRadius = dpToPxFloat(12f)
        // Only the width and color are given, so the dash width and gap come from StrokeStyle's
        // defaults; done tasks get one stroke color and pending tasks another.
        val strokeStyle = StrokeStyle(
            width = dpToPx(1),
            color = if (data.done) {
                "#D6DAE9"
            } else {
                "#FF9600"
            }
        )
        shape.setStroke(
            strokeStyle.width,
            Color.parseColor(strokeStyle.color),
            strokeStyle.dashWidth.toFloat(),
            strokeStyle.dashGap.toFloat()
        )
        goButton.background = shape
        // The label, text color and stroke all switch on the same done flag, so a row never mixes
        // done and pending styling.
        goButton.text = if (data.done) {
            UiUtils.getString(R.string.common_done)
        } else {
            UiUtils.getString(R.string.coin_go)
        }
        goButton.setTextColor(if (data.done) {
            -0x292517
        } else {
            -0x6A00
        })
        // A disabled view does not deliver clicks, so the listener below acts only for tasks that
        // are not yet done.
        goButton.isEnabled = !data.done
        goButton.setOnClickListener {
            // The provider is passed in so onTaskClick can call the private FragmentActivity
            // extension handleTask on it.
            onTaskClick(goButton, data, this, it)
        }
    }

    private fun onTaskClick(textView: TextView, data: HomeDailyTaskItemData, provider: HomeDailyTaskItemProvider, view: View) {
        textView.logClickView("taskModule") {
            setIfNull("taskid", data.taskID)
        }
        if (LeoUserUtil.isLogin()) {
            (textView.context as? FragmentActivity)?.let {
                with(provider) { it.handleTask(data.taskID) }
            }
        } else {
            // Guests go to login instead of the task, with an origin extra that marks the home
            // task module as the entry point.
            CmLoginManager.instance
                .newLoginBuilder(textView.context)
                .putExtra("login_origin", LoginOrigin.HOME_TASK.frog)
                .start()
        }
    }


    /**
     * findByType returns null for unknown IDs, and then nothing happens; known task types that
     * have no branch fall into the empty else.
     */
    private fun FragmentActivity.handleTask(task: Int) {
        PointTask.findByType(task)?.let {
            when (it) {
                PointTask.FIRST_LOGIN -> {
                    DailyTaskCommandHelper.showLoginDialog(this)
                }
                PointTask.FIRST_PHOTO_CHECK -> ActivityUtils.toCamera(this)
                PointTask.RECOMMEND_TO_FRIENDS -> {
                    DailyTaskCommandHelper.showRecommendShareDialog(this)
                }
                PointTask.SHARE_CHECK_RESULT -> {
                    QueryHistoryActivity.start(this)
                }
                // Both exercise-related tasks open the home screen's exercise tab through the same
                // router URL.
                PointTask.COMPLETE_EXERCISE -> {
                    UrlRouter.open(this,"native://checkmath/home?tabName=exercise")
                }
                PointTask.SHARE_EXERCISE_RESULT -> {
                    UrlRouter.open(this,"native://checkmath/home?tabName=exercise")
                }
                PointTask.FIRST_UPLOAD_QUESTION_SOURCE -> {
                    startActivity(Intent(this, UploadQuestionSourceActivity::class.java))
                }
                PointTask.SIGN_IN -> {
                    // Sign-in opens the daily-task points page with the source tag
                    // "homepagemodule".
                    PointTaskWebActivity.start(this,"homepagemodule", PointPageType.DAILY_TASK)
                }
                else -> {

                }
            }
        }
    }
}
