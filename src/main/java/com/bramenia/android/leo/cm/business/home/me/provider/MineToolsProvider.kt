/*
 * Fills the "Mine" page tools card, a fixed group of six cells, and sends each tap to the matching
 * page, dialog or store listing. The cells, icons and labels sit in three parallel lists that are
 * read by index, so all three must keep the same order. convert() fits the recommend tip first,
 * then styles the cells, then sets the click handlers and logging. Each bind sets the same
 * listeners and background again, so rebinding a recycled holder is harmless.
 */
package com.bramenia.android.leo.cm.business.home.me.provider

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.ui.exposure.setOnExposure

import com.vallenix.android.leo.imgsearch.sdk.utils.ActivityUtils
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.findActivity
import com.vallenix.android.leo.utils.ext.getColorValue
import com.vallenix.android.leo.utils.ext.getViewBinding
import com.vallenix.android.leo.utils.ext.inflateViewHolder
import com.bramenia.android.cm.point.PointTask
import com.bramenia.android.cm.point.PointTaskChecker
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.me.MineTools
import com.bramenia.android.leo.cm.common.dialog.share.RecommendShareDialog
import app.ui.binding.ToolsMenuBinding as LayoutMineToolsBinding
import app.ui.binding.SelectableCellBinding
import com.bramenia.android.leo.cm.feedback.UploadHistoryActivity
import com.bramenia.android.leo.cm.utils.CheckMathWebUrls
import com.bramenia.android.leo.cm.utils.UiUtils
import com.bramenia.android.leo.cm.webapp.command.CMSimpleWebActivity
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.easylogger.logEvent

import ui.adapter.ItemViewDelegate

/**
 * Item delegate for a MineTools entry. It inflates layout_mine_tools and rebinds it from the
 * entry's showRecommendTip flag.
 */
class MineToolsProvider : ItemViewDelegate<MineTools, RecyclerView.ViewHolder>() {

    // 工具
    private val iconList by lazy {
        // Icons for the cells, in cellList order: recommend, rate, upload, supported types,
        // feedback, contact.
        listOf(
            R.drawable.cm_me_icon_recommend,
            R.drawable.cm_me_icon_rate,
            R.drawable.cm_me_icon_upload,
            R.drawable.cm_me_icon_question,
            R.drawable.cm_me_icon_feedback,
            R.drawable.cm_me_icon_contact,
        )
    }

    /**
     * Label strings, indexed the same way as iconList. Reordering one list without the other gives
     * a cell the wrong icon or text.
     */
    private val labelList by lazy {
        listOf(
            R.string.login_my_profile_recommend,
            R.string.login_my_profile_rate,
            R.string.question_source_upload_source,
            R.string.login_my_profile_supported_type,
            R.string.faq_help_and_feedback,
            R.string.login_my_profile_contack,
        )
    }

    override fun convert(
        holder: RecyclerView.ViewHolder,
        data: MineTools,
        position: Int
    ) {
        val binding =
            holder.getViewBinding(LayoutMineToolsBinding::bind, LayoutMineToolsBinding::class.java)
        // When showRecommendTip is true, the tip view is shown and the recommend label's end
        // margin widens to 40dp so the label clears the tip. When it is false, the margin is 8dp.
        binding.recommendShareTip.updateRecommendTip(isSignIn = data.showRecommendTip, binding.cellRecommend.cellLabel)

        // The order here fixes which icon and label each cell gets in styleToolCells.
        val cellList = listOf(
            binding.cellRecommend,
            binding.cellRate,
            binding.cellUploadSource,
            binding.cellSupportedQuestions,
            binding.cellHelpAndFeedback,
            binding.cellContactUs,
        )

        binding.llTools.apply {
            cellList.styleToolCells(this, binding.root.context)
        }

        binding.bindClickListeners()

        // Logs the recommend event each time the recommend cell is reported as exposed. The
        // current task state of RECOMMEND_TO_FRIENDS is attached as "notice".
        binding.cellRecommend.root.setOnExposure {
            binding.root.logEvent("recommend") {
                set(
                    "notice",
                    PointTaskChecker.getTaskState(PointTask.RECOMMEND_TO_FRIENDS)
                )
            }
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, R.layout.layout_mine_tools)
    }

    /**
     * Precondition: the receiver list can be no longer than iconList and labelList. Element i
     * takes iconList[i] and labelList[i], so a seventh cell would index past both lists.
     */
    private fun List<SelectableCellBinding>.styleToolCells(llTools: ViewGroup, context: Context) {
        forEachIndexed { index, binding ->
            binding.cellIcon.setImageDrawable(ContextCompat.getDrawable(context, iconList[index]))
            binding.cellLabel.apply {
                text = UiUtils.getString(labelList[index])
                setTextColor(R.color.text_me_tool.getColorValue())
                typeface = Typeface.DEFAULT_BOLD
            }
        }
        // The background is set once, on the container, after the loop rather than on each cell.
        llTools.background = buildToolsBackground()
    }

    /**
     * Builds a white rounded rectangle with 15dp corners and a 1dp stroke in #D6DAE9. The dash
     * values come from the StrokeStyle object.
     */
    private fun buildToolsBackground(): GradientDrawable {
        return GradientDrawable().apply {
            setColor(Color.parseColor("#FFFFFF"))
            cornerRadius = 15f.dpToPxFloat()

            StrokeStyle(1.dpToPx(), "#D6DAE9").apply {
                setStroke(width, Color.parseColor(color), dashWidth, dashGap)
            }
        }
    }

    private fun LayoutMineToolsBinding.bindClickListeners() {
        cellSupportedQuestions.root.setOnClickListener {
            root.logClick("recognizeQuestionType")
            onRecognizeClick(root.context)
        }

        cellRecommend.root.setOnClickListener {
            root.logClick("recommend") {
                // Attaches the same task state to the click event as the exposure log does.
                setIfNull("notice", PointTaskChecker.getTaskState(PointTask.RECOMMEND_TO_FRIENDS))
            }
            onRecommendClick(root.context)
        }

        cellRate.root.setOnClickListener {
            root.logClick("goodComment")
            openAppStore(root.context)
        }

        cellUploadSource.root.setOnClickListener {
            root.logClick("uploadQuestionSource")
            onUploadClick(root.context)
        }

        cellHelpAndFeedback.root.setOnClickListener {
            root.logClick("feedback")
            onFeedbackClick(root.context)
        }

        cellContactUs.root.setOnClickListener {
            root.logClick("contact")
            onContactClick(root.context)
        }

        // Formats add_coin_tip with the literal "5" on every bind.
        tvRecommendPoint.text = UiUtils.getFormattedString(R.string.add_coin_tip, "5")
    }

    private fun onRecognizeClick(context: Context) {
        // Does nothing if no Activity can be found from the context.
        context.findActivity()?.let {
            ActivityUtils.openSupportedTypesWebView(it)
        }
    }

    private fun View.updateRecommendTip(isSignIn: Boolean, label: TextView) {
        // Example: with isSignIn true, the label gets 16dp start and 40dp end margins, each turned
        // into pixels by dpToPx().
        label.setMarginsDp(start = 16, end = if (isSignIn) 40 else 8)
        applyVisibilityDefaults(isSignIn)
    }

    private fun TextView.setMarginsDp(start: Int, end: Int) {
        // A safe cast. When the params are not margin params, params is null and both margin
        // writes are skipped.
        val params = layoutParams as? ViewGroup.MarginLayoutParams
        params?.marginStart = start.dpToPx()
        params?.marginEnd = end.dpToPx()
        // Assigning layoutParams again makes the view pick up the changed margins.
        layoutParams = params
    }

    private fun onRecommendClick(context: Context) {
        // Opens the share dialog only when an Activity is available, tagging it with origin
        // "minePage" and source "mine".
        context.findActivity()?.let {
            val bundle = Bundle().apply {
                putString("origin", "minePage")
                putString("source", "mine")
            }
            RecommendShareDialog.show(it, bundle)
        }
    }

    private fun onUploadClick(context: Context) {
        context.startActivity(Intent(context, UploadHistoryActivity::class.java))
    }

    private fun onFeedbackClick(context: Context) {
        CMSimpleWebActivity.start(context, CheckMathWebUrls.qaUrl)
    }

    private fun onContactClick(context: Context) {
        CMSimpleWebActivity.start(context, CheckMathWebUrls.contactUsUrl)
    }

    private fun openAppStore(context: Context) {
        val packageName = context.packageName
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            // Runs only when nothing handles the market link, and opens the Play Store web page
            // for the same package instead.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }
}
