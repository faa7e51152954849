/*
 * Title bar for a check result that inflates its own layout and shows a main title, an optional
 * subtitle and a flower image. setTitle fills both text views from a CheckResultTitle, hiding the
 * subtitle when it has no text, and setJPFlower shows the image only under a Japanese locale.
 * jpFlower is public, so callers can also change it directly.
 */
package com.vallenix.android.leo.imgsearch.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes
import com.vallenix.android.leo.imgsearch.sdk.data.CheckResultTitle
import com.vallenix.android.leo.utils.ext.applyVisibility
import appcontext.AppContextHolder.getInstance
import kotlin.jvm.JvmOverloads
import app.locale.LocaleInfo

/**
 * See [com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes.imgsearch_view_math_check_title_bar]
 */
class MathCheckTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private val mainTitle: TextView
    private val subTitle: TextView
    val jpFlower: ImageView

    init {
        val inflate = LayoutInflater.from(context)
            .inflate(LayoutIdRes.imgsearch_view_math_check_title_bar, null)

        mainTitle = inflate.findViewById(ViewIdRes.tv_main_title)
        subTitle = inflate.findViewById(ViewIdRes.tv_sub_title)
        jpFlower = inflate.findViewById(ViewIdRes.jp_flower)

        addView(inflate, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // A null listener still marks the bar clickable, so taps stop at the bar instead of
        // reaching views beneath it.
        setOnClickListener(null)
    }

    fun setJPFlower(resId: Int) {
        // Both a Japanese locale and a nonzero resource are required; a resId of 0 or any other
        // locale hides the image.
        if (LocaleInfo.isJapanese(getInstance()) && resId != 0) {
            jpFlower.applyVisibility(true)
            jpFlower.setImageResource(resId)
        } else {
            jpFlower.applyVisibility(false)
        }
    }

    fun setTitle(title: CheckResultTitle) {
        when {
            // Null, empty or whitespace-only text such as "  " hides the subtitle; the main title
            // is set in every case.
            title.subCheckResult.isNullOrBlank() -> {
                subTitle.visibility = View.GONE
            }
            else -> {
                subTitle.visibility = View.VISIBLE
                subTitle.text = title.subCheckResult
            }
        }
        mainTitle.text = title.getSpannableStringOfMainTitle()
    }
}
