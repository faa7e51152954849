/*
 * Shows a dialog that cannot be cancelled and offers two choices: open the QA tab through the
 * router, or close the dialog. Each choice is logged first. onCreateDialog builds a themed dialog
 * with a translucent window, onCreateView inflates the layout, and onViewCreated calls initViews,
 * which styles the card and wires both buttons. fillParams adds the query fields from the
 * QAGuideFrog argument to the log parameters.
 */
package com.vallenix.android.leo.imgsearch.sdk.query

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.attr.StyleRes
import com.vallenix.android.leo.imgsearch.sdk.databinding.DialogQuertQaGuideBinding
import app.router2.UrlRouter
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClickFragmentWithDefault

class QueryQAGuideDialog : DialogFragment(), ParamsFiller {

    companion object

    /**
     * Binds to the view that onCreateView already inflated, so binding is only usable from
     * onViewCreated onward.
     */
    private val binding by viewBinding(DialogQuertQaGuideBinding::bind)

    private val frog: QAGuideFrog by lazy {
        // Lazy, so a missing argument, or a "frog" entry that is not a QAGuideFrog, throws
        // IllegalArgumentException on first use in fillParams and not when the fragment is
        // created.
        arguments?.get("frog") as? QAGuideFrog ?: throw IllegalArgumentException("frog")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIdRes.dialog_quert_qa_guide, container)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), StyleRes.leo_common_view_Theme_Dialog).apply {
            // Sets the flag on the fragment rather than on the dialog, because DialogFragment
            // applies its own cancelable flag to its dialog, overriding any value set directly on
            // it.
            this@QueryQAGuideDialog.setCancelable(false)
            StatusBarUtils.setTranslucentWindow(window)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    fun initViews() {
        binding.contentContainer.apply {
            background = GradientDrawable().apply {
                // The 12dp radius is converted to pixels, so the corners look the same on every
                // screen density.
                cornerRadius = 12f.dpToPxFloat()
                setColor(Color.WHITE)
            }
        }

        binding.goToUgcButton.setOnClickListener { onGoToUgcClick(it) }
        binding.notGoToUgcButton.setOnClickListener { onNotGoToUgcClick(it) }
    }

    private fun onGoToUgcClick(view: View) {
        logClickFragmentWithDefault("goToUgc")

        // If the context is not an Activity, null is passed; this handler does not dismiss the
        // dialog after routing.
        UrlRouter.open(
            context as? Activity,
            "native://checkmath/home?tabName=qa"
        )
    }

    private fun onNotGoToUgcClick(view: View) {
        logClickFragmentWithDefault("notGoToUgc")
        // Allowing state loss keeps the dismiss from throwing when the click arrives after the
        // activity saved its state.
        dismissAllowingStateLoss()
    }

    /**
     * setIfNull is used for each key, so the helper is meant to leave alone any value an earlier
     * filler already set.
     */
    override fun fillParams(params: LoggerParams) {
        params.setIfNull("queryid", frog.queryid)
        params.setIfNull("rank", frog.rank)
        params.setIfNull("source", frog.source)
        params.setIfNull("questiontoken", frog.questiontoken)
    }
}
