/*
 * Shows one formula row with an optional serial-number label. The formula is drawn either as text
 * in NewFormulaView or as an image loaded for LaTeX content. setFormula first sets maxContentWidth
 * based on whether the label is shown, and that width then limits both the fitted text size and
 * the loaded image width. Images that come from the network are timed and logged through the
 * logger.
 */
package com.vallenix.android.leo.imgsearch.sdk.ui

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.vallenix.android.leo.commonview.util.FractionUtils
import com.vallenix.android.leo.commonview.view.NewFormulaView
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchDrawables
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchSdk
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes
import com.vallenix.android.leo.imgsearch.sdk.utils.H5UrlProvider
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.vallenix.android.leo.utils.ext.dp
import java.util.regex.Pattern
import androidx.core.view.updatePadding

class SerialNumberFormulaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Screen width minus 32dp of side padding, computed once when the view is built.
     */
    private val CONTENT_WIDTH = run {
        val screenWidth = ScreenUtils.screenWidth
        val padding32 = 32.dp
        screenWidth - padding32
    }

    private var maxContentWidth = CONTENT_WIDTH
    private val maxFormulaHeight = 80.dp
    private val maxFormulaTextSize = 16.dp.toFloat()
    private val logger = ImgSearchSdk.getInstance().createFrogLogger()
    private var tvSerialNumber: TextView
    private var formula: NewFormulaView
    private var imageFormula: ImageView
    private val paddingVertical = 5.dp

    init {
        val view = LayoutInflater.from(context).inflate(
            LayoutIdRes.imgsearch_view_serial_number_formula,
            null
        )

        tvSerialNumber = view.findViewById(ViewIdRes.serial_number)

        formula = view.findViewById(ViewIdRes.formula)

        imageFormula = view.findViewById(ViewIdRes.image_formula)

        addView(view)
    }

    fun setFormula(
        formulaContent: String,
        serialNumber: Int? = null,
        isLatex: Boolean = false
    ) {
        if (serialNumber != null && serialNumber in SerialNumberLabels.labels.indices) {
            tvSerialNumber.visibility = View.VISIBLE
            tvSerialNumber.text = SerialNumberLabels.labels[serialNumber]
            // The visible label takes 23dp of the row, so the formula gets that much less width.
            maxContentWidth = CONTENT_WIDTH - 23.dp
        } else {
            tvSerialNumber.visibility = View.GONE
            maxContentWidth = CONTENT_WIDTH
        }

        if (isLatex) {
            imageFormula.visibility = View.VISIBLE
            formula.visibility = View.GONE
            // In LaTeX mode the text view is hidden and the content is loaded as an image instead.
            loadImgInto(formulaContent, imageFormula)
        } else {
            // fitTextSize reads the current width limit, so it must run after the label branch
            // above has set maxContentWidth.
            val textSize = FractionUtils.fitTextSize(
                formulaContent,
                maxWidth = maxContentWidth,
                maxHeight = maxFormulaHeight,
                maxTextSize = maxFormulaTextSize
            )
            formula.setTexSize(textSize)
            formula.setContent(formulaContent)
            formula.visibility = View.VISIBLE
            imageFormula.visibility = View.GONE
            // Fractions and raised exponents draw taller, so they get 5dp of padding above and
            // below.
            if (isFraction(formulaContent)) {
                formula.updatePadding(top = paddingVertical, bottom = paddingVertical)
            }
        }
    }

    private fun isFraction(text: String): Boolean {
        // Matches a \frac with two brace groups, or a caret followed by a braced superscript, such
        // as \frac{1}{2} or x^{2}.
        val regex = "(" +
                "\\\\frac\\{.*?\\}\\{.*?\\}" + "|" + // 带 latex 的分数格式
                "\\^\\{.+?\\}" + // 平方等，带有上标格式

                ")"

        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(text)
        return  matcher.find()
    }

    private fun loadImgInto(formulaContent: String, iv: ImageView) {
        val larkFontSizeInt = 16.dp
        // The 16dp size, converted to pixels for this screen, is added to the URL as fontSize.
        val url = H5UrlProvider.getLatexImageUrl(formulaContent) + "&fontSize=" + larkFontSizeInt
        val startTime = System.currentTimeMillis()
        Glide.with(context)
            .asBitmap()
            .load(url)
            .placeholder(ImgSearchDrawables.imgsearch_icon_analysis_answer_loading)
            .error(ImgSearchDrawables.imgsearch_zhanweitu)
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .listener(object : RequestListener<Bitmap> {

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Only network loads are logged, so results from the cache produce no timing
                    // record.
                    if (dataSource == DataSource.REMOTE) {
                        logger.extra("url", url)
                            .extra("duration", System.currentTimeMillis() - startTime)
                            .extra("width", resource?.width ?: 0)
                            .extra("height", resource?.height ?: 0)
                            .extra("styleType", 1)
                            .extra("size", resource?.byteCount ?: 0)
                            .logTime("latex", "render")
                    }
                    resource?.let { bitmap ->

                        if (this@SerialNumberFormulaView.context is Activity && !(this@SerialNumberFormulaView.context as Activity).isFinishing && !(this@SerialNumberFormulaView.context as Activity).isDestroyed) {
                            iv.layoutParams.width = minOf(bitmap.width, maxContentWidth)
                        }
                    }
                    // Returning false lets Glide still put the bitmap into the view.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide show the error drawable.
                    return false
                }
            })
            .into(iv)
    }
}
