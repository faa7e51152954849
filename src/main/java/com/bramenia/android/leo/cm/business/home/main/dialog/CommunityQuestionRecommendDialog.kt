/*
 * A bottom sheet that invites the user to answer a community question, showing either the
 * question's image or its text along with the asker's avatar and name. Its values come from
 * getValueNonNull under string keys, with empty strings or zero as defaults. The close button adds
 * one to a persisted close count. The answer button resets that count to zero, opens the
 * answer-publishing page with the question's details as URL parameters, and dismisses the sheet.
 * An exposure event is logged on resume and a click event on each button, and fillParams attaches
 * the page name and question id.
 */
package com.bramenia.android.leo.cm.business.home.main.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.vallenix.android.leo.utils.ext.addParamsToUrl
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.getValueNonNull
import com.vallenix.android.leo.utils.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.common.datasource.UserRelatedLocalStore
import com.bramenia.android.leo.cm.databinding.DialogCommunityQuestionRecommendBinding
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.android.leo.cm.utils.CheckMathWebUrls
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClickFragment
import com.bramenia.android.vgo.easylogger.logEventFragment
import app.router2.UrlRouter

class CommunityQuestionRecommendDialog : BottomSheetDialogFragment(), ParamsFiller {

    companion object
    private val binding by viewBinding(DialogCommunityQuestionRecommendBinding::bind)

    /**
     * The defaults given here are empty strings or zero, so the code below checks for emptiness
     * rather than null.
     */
    private val avatar: String by getValueNonNull("avatar", "")
    private val userName: String by getValueNonNull("user_name", "")
    private val questionUrl: String by getValueNonNull("question_url", "")
    private val questionText: String by getValueNonNull("question_text", "")
    private val questionId: Long by getValueNonNull("question_id", 0L)
    private val course: Int by getValueNonNull("course", 0)

    override fun fillParams(params: LoggerParams) {
        // setIfNull keeps any value already present in params, so these only fill gaps in what the
        // logger collected.
        params.setIfNull("page_name", "homepage")
        params.setIfNull("questionid", questionId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.leo_common_view_CustomBottomSheetDialogTheme)
        // With cancelling off, back presses and outside touches do not dismiss the sheet, so the
        // shown code closes it only through the close or answer handlers.
        isCancelable = false
    }

    override fun onResume() {
        super.onResume()
        // Because this runs in onResume, coming back to the sheet from another screen logs the
        // exposure again.
        logEventFragment("recommendPop")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_community_question_recommend, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dialog can be null, and the `is` check also rejects null. Setting STATE_EXPANDED opens
        // the sheet fully instead of in a partly collapsed state.
        dialog.let {
            if (it is BottomSheetDialog) {
                val behavior = it.behavior
                behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        updateViews()
        initListener()
    }

    private fun initListener() {
        binding.ivClose.setOnClickListener {
            onCloseClick(it)
        }
        binding.btnAnswer.setOnClickListener {
            onAnswerClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        logClickFragment("recommendPop/close")
        // The count is stored in UserRelatedLocalStore, so it carries over between dialog
        // instances, and onAnswerClick sets it back to 0.
        UserRelatedLocalStore.qaRecommendDialogCloseNum =
            UserRelatedLocalStore.qaRecommendDialogCloseNum + 1
        // The AllowingStateLoss variant lets the dismiss go ahead even if the fragment's state has
        // already been saved.
        dismissAllowingStateLoss()
    }

    private fun onAnswerClick(view: View) {
        logClickFragment("recommendPop/answer")
        UserRelatedLocalStore.qaRecommendDialogCloseNum = 0
        // Query parameters are added to publishAnswerUrl. The question id and course go in as
        // numbers, and the grade comes from CMUserDelegate.
        val url = CheckMathWebUrls.publishAnswerUrl.addParamsToUrl {
            put("question", questionText)
            put("questionId", questionId)
            put("imageUrl", questionUrl)
            put("course", course)
            put("grade", CMUserDelegate.grade)
            put("source", "dialog")
            put("hideNavigation", "true")
            put("autoHideLoading", "false")
        }
        // If the context is not an Activity, the safe cast yields null, and that null is passed on
        // to UrlRouter.open.
        val activity = context as? Activity
        UrlRouter.open(activity, url)
        dismissAllowingStateLoss()
    }

    @SuppressLint("StringFormatInvalid")
    private fun updateViews() {
        // Exactly one of the two views is shown: the image when a question URL exists, otherwise
        // the text.
        binding.ivQuestionDes.applyVisibility(questionUrl.isNotEmpty())
        binding.tvQuestionDes.applyVisibility(questionUrl.isEmpty())

        // The text view gets a rounded light-grey fill. The image view gets rounded corners only,
        // with no fill color.
        binding.tvQuestionDes.background = GradientDrawable().apply {
            cornerRadius = 12f.dpToPxFloat()
            setColor(0xFFF7F8FB.toInt())
        }

        binding.ivQuestionDes.background = GradientDrawable().apply {
            cornerRadius = 12f.dpToPxFloat()
        }

        // For example, an empty questionUrl leaves the text view showing questionText, and Glide
        // is never called.
        if (questionUrl.isNotEmpty()) {
            Glide.with(requireContext())
                .load(questionUrl)
                .placeholder(ColorDrawable(0xFFCECECE.toInt()))
                .into(binding.ivQuestionDes)
        } else {
            binding.tvQuestionDes.text = questionText
        }
        binding.avatarView.setAvatarUrl(avatar)
        // Long user names are cut to 20 characters
        val shortUserName = if (userName.length <= 20) {
            userName
        } else {
            userName.substring(0, 20) + "..."
        }
        binding.tvUserInfo.text =
            getString(R.string.community_help_me_content, shortUserName)
    }
}
