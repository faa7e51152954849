/*
 * Print settings screen where the user picks a print style, vertical or oral, and a copy count
 * before opening the print preview. start passes the arguments as the Parcelable extra "args".
 * They decide which style cards appear and the maximum question count for each style. initViews
 * must run after setContentView. Every style selection repaints both cards and the question-number
 * tip. The print button logs an analytics click, then launches PrintPreviewActivity with the
 * current count, style and limit. Any event on the bus key "on_print_more_click" closes the
 * screen.
 */
package com.bramenia.android.leo.cm.business.print.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.ActivityPrintSettingBinding
import app.ui.extensions.getFrogProxy
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.isVisibleView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.print.list.PrintStyleNum
import com.bramenia.android.leo.cm.business.print.preview.PdfPreviewArgs
import com.bramenia.android.leo.cm.business.print.preview.PrintPreviewActivity
import util.ToastUtils

class PrintSettingActivity : BaseActivity() {
    /**
     * This is null when the extra is missing or is not a PrintSettingArgs. In that case the print
     * button does nothing and maxQuestionCount falls back to 20.
     */
    private val args: PrintSettingArgs? by lazy {
        intent.getParcelableExtra<Parcelable>("args") as? PrintSettingArgs
    }

    /**
     * The minus and plus handlers keep this value between 1 and 10.
     */
    private var currentCount = 1

    private var printStyle = PrintStyle.VERTICAL

    private val pageName = "printDetailPage"

    /**
     * This is recomputed on every read from the current printStyle. For example, if the style is
     * ORAL but printTypes holds only a VERTICAL entry, the result is 20.
     */
    private val maxQuestionCount: Int
        get() {
            val maxList = args?.printTypes ?: return 20
            val curType = maxList.firstOrNull { it.printType == printStyle.type } ?: return 20
            return curType.maxQuestionCnt
        }

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding: ActivityPrintSettingBinding by lazy {
        ActivityPrintSettingBinding.inflate(layoutInflater)
    }

    /**
     * Each call builds a new drawable, so every assignment gets its own instance.
     */
    private fun selectedBackground() = GradientDrawable().apply {
        setColor(Color.parseColor("#FFFFFF"))
        cornerRadius = dpToPxFloat(16f)
        val strokeStyle = StrokeStyle(
            width = dpToPx(3),
            color = "#FFC021"
        )
        setStroke(
            strokeStyle.width,
            Color.parseColor(strokeStyle.color),
            strokeStyle.dashWidth,
            strokeStyle.dashGap
        )
    }

    /**
     * Same shape as selectedBackground; only the stroke color differs.
     */
    private fun unselectedBackground() = GradientDrawable().apply {
        setColor(Color.parseColor("#FFFFFF"))
        cornerRadius = dpToPxFloat(16f)
        val strokeStyle = StrokeStyle(
            width = dpToPx(3),
            color = "#E9E9E9"
        )
        setStroke(
            strokeStyle.width,
            Color.parseColor(strokeStyle.color),
            strokeStyle.dashWidth,
            strokeStyle.dashGap
        )
    }

    private fun bindClickListeners() {
        // Observed with this activity as lifecycle owner; the posted value is ignored and the
        // screen simply finishes.
        LiveEventBus.get<Any>("on_print_more_click").observe(this) {
            onMoreClick(it)
        }
        binding.clVertical.setOnClickListener {
            onVerticalClick(it)
        }
        binding.clHorizontal.setOnClickListener {
            // The horizontal card stands for the ORAL style.
            onOralClick(it)
        }
        binding.ivDecrease.setOnClickListener {
            onMinusClick(it)
        }
        binding.ivIncrease.setOnClickListener {
            onPlusClick(it)
        }
        binding.btnPrint.setOnClickListener {
            onPrintClick(it)
        }
    }

    private fun initViews() {
        args?.apply {
            // Each card is visible only if args offers its type. The placeholder shows only when
            // exactly one type is offered. When args is null, the layout's default visibility
            // stays.
            binding.clHorizontal.applyVisibility(printTypes.any { it.printType == PrintStyle.ORAL.type })
            binding.clVertical.applyVisibility(printTypes.any { it.printType == PrintStyle.VERTICAL.type })
            binding.bgPlaceholder.applyVisibility(printTypes.size == 1)
        }
        binding.tvTip.text = args?.keyPointName
        refreshCountText()
        GradientDrawable().apply {
            setColor(Color.parseColor("#FFFFFF"))
            cornerRadius = dpToPxFloat(16f)
        }.let {
            binding.clTop.background = it
        }
        GradientDrawable().apply {
            setColor(Color.parseColor("#FFFFFF"))
            cornerRadius = dpToPxFloat(16f)
        }.let {
            binding.bgNum.background = it
        }

        // Vertical is preferred when its card is visible. Otherwise oral is selected even if its
        // card is hidden too. For example, with an empty printTypes both cards and the placeholder
        // are hidden, and ORAL is chosen.
        if (binding.clVertical.isVisibleView()) {
            selectVerticalStyle()
        } else {
            selectOralStyle()
        }
    }

    private fun onOralClick(view: View) {
        selectOralStyle()
    }

    private fun onMoreClick(obj: Any?) {
        finish()
    }

    private fun onVerticalClick(view: View) {
        selectVerticalStyle()
    }

    /**
     * At the lower bound of 1, a toast is shown and the count stays unchanged.
     */
    private fun onMinusClick(view: View) {
        if (currentCount > 1) {
            currentCount--
            refreshCountText()
        } else {
            ToastUtils.show(R.string.print_atleast)
        }
    }

    /**
     * The upper bound of 10 is fixed and does not depend on maxQuestionCount.
     */
    private fun onPlusClick(view: View) {
        if (currentCount < 10) {
            currentCount++
            refreshCountText()
        } else {
            ToastUtils.show(R.string.print_atmost)
        }
    }

    /**
     * The analytics click is logged before launching. pageLimit takes maxQuestionCount for the
     * style selected at the moment of the click.
     */
    private fun onPrintClick(view: View) {
        args?.let {
            getFrogProxy()
                .extra("keypointId", it.keyPointId)
                .extra("type", printStyle.type)
                .extra("num", currentCount)
                .logClick(pageName, "goPrint")

            PrintPreviewActivity.launch(
                context = this, args = PdfPreviewArgs(
                    keyPointId = it.keyPointId,
                    keyPointName = it.keyPointName,
                    page = currentCount,
                    pageLimit = maxQuestionCount,
                    exerciseType = it.exerciseType,
                    printStyle = printStyle.type
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        bindClickListeners()
    }

    /**
     * The display event is logged on every resume, not only on first creation; keypointId is null
     * when args is missing.
     */
    override fun onResume() {
        super.onResume()
        getFrogProxy()
            .extra("keypointId", args?.keyPointId)
            .logEvent(pageName, "display")
    }

    /**
     * Fills the format placeholder with the limit for the current style, so it must run after
     * printStyle is assigned.
     */
    private fun updateNumberText() {
        binding.tvNumTip.text = String.format(
            getString(R.string.print_question_numbers), maxQuestionCount.toString()
        )
    }

    /**
     * printStyle is set first so that updateNumberText, called last, shows the oral limit.
     */
    private fun selectOralStyle() {
        printStyle = PrintStyle.ORAL
        updateStyleItem(
            containerView = binding.clVertical,
            selectView = binding.ivVerticalSel,
            titleView = binding.tvVertical,
            imageView = binding.ivVertical,
            selected = false
        )
        updateStyleItem(
            containerView = binding.clHorizontal,
            selectView = binding.ivHorizontalSel,
            titleView = binding.tvHorizontal,
            imageView = binding.ivHorizontal,
            selected = true
        )
        updateNumberText()
    }

    /**
     * printStyle is set first so that updateNumberText, called last, shows the vertical limit.
     */
    private fun selectVerticalStyle() {
        printStyle = PrintStyle.VERTICAL
        updateStyleItem(
            containerView = binding.clVertical,
            selectView = binding.ivVerticalSel,
            titleView = binding.tvVertical,
            imageView = binding.ivVertical,
            selected = true
        )
        updateStyleItem(
            containerView = binding.clHorizontal,
            selectView = binding.ivHorizontalSel,
            titleView = binding.tvHorizontal,
            imageView = binding.ivHorizontal,
            selected = false
        )
        updateNumberText()
    }

    /**
     * A selected card gets the highlighted stroke, the selected icon and full opacity. An
     * unselected card gets the plain stroke, the unselected icon and half opacity for its title
     * and image.
     */
    private fun updateStyleItem(
        containerView: View,
        selectView: ImageView,
        titleView: TextView,
        imageView: ImageView,
        selected: Boolean,
    ) {
        containerView.background = if (selected) {
            selectedBackground()
        } else {
            unselectedBackground()
        }

        selectView.setImageResource(
            if (selected) {
                R.drawable.print_sample_selected
            } else {
                R.drawable.print_sample_unselected
            }
        )

        titleView.alpha = if (selected) 1f else 0.5f
        imageView.alpha = if (selected) 1f else 0.5f
    }

    private fun refreshCountText() {
        binding.tvNum.text = currentCount.toString()
    }

    companion object {
        /**
         * The extra key "args" must match the key read by the args property, or args will be null.
         */
        fun start(context: Context, args: PrintSettingArgs) {
            val intent = Intent(context, PrintSettingActivity::class.java)
            intent.putExtra("args", args)
            context.startActivity(intent)
        }
    }
}
