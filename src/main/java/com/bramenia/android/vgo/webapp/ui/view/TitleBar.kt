/*
 * Builds a title bar from an inflated layout with a left button, a centred title and a right
 * button. These are configured from XML attributes and can be changed at runtime. The constructor
 * inflates the layout, reads the attributes into fields, then applies them through afterInflate;
 * child views are looked up by id on every access. The left button lets an optional delegate
 * intercept before calling the activity's back handler, and the right button forwards clicks to
 * the delegate. setView switches either button between hidden, a base64 image, text or its
 * configured drawable.
 */
package com.bramenia.android.vgo.webapp.ui.view

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckedTextView
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import util.StringUtils
import com.bramenia.android.leo.cm.R
import pb.DrawableIds
import pb.LayoutIds
import pb.StyleableIds
import pb.ViewIds

class TitleBar : RelativeLayout {

    /**
     * While null, right clicks do nothing and back taps go straight to the activity.
     */
    private var barDelegate: SolarTitleBarDelegate? = null

    /**
     * The drawable and colour fields hold resource ids. 0 means none was given, and the view is
     * then left as inflated.
     */
    private var leftDrawable: Int = 0
    private var rightDrawable: Int = 0

    private var titleText: String? = null
    private var rightText: String? = null

    private var leftTextColor: Int = 0
    private var rightTextColor: Int = 0
    /**
     * Chooses whether initRightView shows rightText or rightDrawable on the right button.
     */
    private var isRightText: Boolean = false

    private var leftVisible = true
    private var rightVisible = true
    private var titleVisible = true

    // The views of vgo_webapp_view_title_bar, looked up by id.
    private val checked_left: View get() = findViewById(R.id.checked_left)
    private val checked_left_view: CheckedTextView get() = findViewById(R.id.checked_left_view)
    private val checked_right: View get() = findViewById(R.id.checked_right)
    private val checked_right_view: CheckedTextView get() = findViewById(R.id.checked_right_view)
    private val text_title: CheckedTextView get() = findViewById(R.id.text_title)

    @JvmOverloads
    constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = -1) : super(context, attr, defStyleAttr) {
        LayoutInflater.from(context).inflate(LayoutIds.vgo_webapp_view_title_bar, this, true)
        initAttrs(attr)
    }

    /**
     * Runs once from initAttrs, and relies on every field having been read from the attributes
     * already.
     */
    private fun afterInflate() {
        initLayout()

        initRightView()

        if (leftDrawable != 0) {
            checked_left_view.setBackgroundResource(leftDrawable)
        }

        if (leftTextColor != 0) {
            checked_left_view.setTextColor(resources.getColorStateList(leftTextColor))
        }

        setTitle(titleText)

        // If the delegate returns true from interceptBackPress, the tap is consumed. Otherwise
        // onBackPressed runs only when the context is an Activity, so with any other context the
        // tap does nothing.
        checked_left.setOnClickListener {
            barDelegate?.let {
                if (it.interceptBackPress()) return@setOnClickListener
            }
            if (context is Activity) {
                (context as Activity).onBackPressed()
            }
        }

        rightView().setOnClickListener {
            doRightViewClick()
        }

    }

    /**
     * Every attribute has a fallback: the three visibility flags default to true, isRightText to
     * false, resource ids to 0 and strings to null. The TypedArray is recycled before the views
     * are set up.
     */
    private fun initAttrs(set: AttributeSet?) {
        val a = context.obtainStyledAttributes(set, StyleableIds.VgoWebappTitleBar, 0, 0)
        leftVisible = a.getBoolean(StyleableIds.VgoWebappTitleBar_vgoWebappLeftVisible, true)
        rightVisible = a.getBoolean(StyleableIds.VgoWebappTitleBar_vgoWebappRightVisible, true)
        titleVisible = a.getBoolean(StyleableIds.VgoWebappTitleBar_vgoWebappTitleVisible, true)
        titleText = a.getString(StyleableIds.VgoWebappTitleBar_vgoWebappBarTitleText)
        leftDrawable = a.getResourceId(StyleableIds.VgoWebappTitleBar_vgoWebappBarLeftDrawable, 0)
        leftTextColor = a.getResourceId(StyleableIds.VgoWebappTitleBar_vgoWebappLeftTextColor, 0)
        isRightText = a.getBoolean(StyleableIds.VgoWebappTitleBar_vgoWebappIsRightText, false)
        rightDrawable = a.getResourceId(StyleableIds.VgoWebappTitleBar_vgoWebappBarRightDrawable, 0)
        rightText = a.getString(StyleableIds.VgoWebappTitleBar_vgoWebappRightText)
        rightTextColor = a.getResourceId(StyleableIds.VgoWebappTitleBar_vgoWebappRightTextColor, 0)

        a.recycle()
        afterInflate()
    }

    /**
     * -1 is RelativeLayout.TRUE, so each addRule switches an anchor on: left pinned to the start,
     * right to the end, both centred vertically, and the title centred horizontally. A hidden part
     * here becomes GONE, not INVISIBLE.
     */
    private fun initLayout() {
        val checkedLeftParams = leftView().layoutParams as RelativeLayout.LayoutParams
        checkedLeftParams.addRule(RelativeLayout.ALIGN_PARENT_START, -1)
        checkedLeftParams.addRule(RelativeLayout.CENTER_VERTICAL, -1)
        leftView().layoutParams = checkedLeftParams
        leftView().visibility = if (leftVisible) View.VISIBLE else View.GONE

        val checkedRightParams = rightView().layoutParams as RelativeLayout.LayoutParams
        checkedRightParams.addRule(RelativeLayout.ALIGN_PARENT_END, -1)
        checkedRightParams.addRule(RelativeLayout.CENTER_VERTICAL, -1)
        rightView().layoutParams = checkedRightParams
        rightView().visibility = if (rightVisible) View.VISIBLE else View.GONE

        val titleTextParams = titleView().layoutParams as RelativeLayout.LayoutParams
        titleTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1)
        titleView().layoutParams = titleTextParams
        titleView().visibility = if (titleVisible) View.VISIBLE else View.GONE
    }

    /**
     * Text mode clears the background and shows rightText. Image mode clears the text only when a
     * drawable is set, so with rightDrawable 0 the right view keeps whatever it already shows.
     */
    private fun initRightView() {
        if (isRightText) {
            checked_right_view.setBackgroundResource(0)
            checked_right_view.text = rightText
            if (rightTextColor != 0) {
                checked_right_view.setTextColor(resources.getColorStateList(rightTextColor))
            }
        } else {
            if (rightDrawable != 0) {
                checked_right_view.setBackgroundResource(rightDrawable)
                checked_right_view.text = ""
            }
        }

    }

    /**
     * Takes effect at once, and also becomes the left fallback that setView uses when it gets no
     * image and no text.
     */
    fun setLeftDrawable(@DrawableRes drawableId: Int) {
        leftDrawable = drawableId
        checked_left_view.setBackgroundResource(leftDrawable)
    }

    /**
     * Every call, even with null, reapplies one-line display capped at 10 ems with an ellipsis at
     * the end.
     */
    fun setTitle(title: String?) {
        text_title.text = title
        text_title.maxEms = 10
        text_title.isSingleLine = true
        text_title.ellipsize = TextUtils.TruncateAt.END

    }

    fun setView(isLeft: Boolean, isHidden: Boolean, normalBitmap: String?) {
        setView(isLeft, isHidden, normalBitmap, null)
    }

    /**
     * Hiding uses INVISIBLE, so the hidden button keeps its space. When shown, the image wins: a
     * non-blank selectBitmap is base64-decoded into a centred BitmapDrawable. If it is blank or
     * fails, a non-blank normalBitmap is shown as text. Otherwise the left button gets
     * leftDrawable or the default back selector, and the right one goes back to initRightView.
     */
    fun setView(isLeft: Boolean, isHidden: Boolean, normalBitmap: String?, selectBitmap: String?) {
        val mCheckedView: CheckedTextView

        if (isLeft)
            mCheckedView = checked_left_view
        else
            mCheckedView = checked_right_view

        if (isHidden) {
            if (isLeft)
                checked_left.visibility = View.INVISIBLE
            else
                checked_right.visibility = View.INVISIBLE
        } else {
            if (isLeft)
                checked_left.visibility = View.VISIBLE
            else
                checked_right.visibility = View.VISIBLE


            // Set to true only after the decoded image is in place. Any Throwable in the block,
            // such as a null bitmap from undecodable bytes, leaves it false so the fallbacks below
            // run.
            var isBase64Error = false
            if (StringUtils.isNotBlank(selectBitmap)) {
                try {
                    val decodedString = Base64.decode(selectBitmap, 0)
                    val b = BitmapFactory.decodeByteArray(decodedString, 0,
                            decodedString.size)
                    b.density = 480
                    mCheckedView.text = ""
                    val drawable = BitmapDrawable(Resources.getSystem(), b)
                    // 设置平铺方式
                    val tileModeX: Shader.TileMode? = null
                    // Null tile modes draw the bitmap once instead of repeating it.
                    val tileModeY: Shader.TileMode? = null
                    drawable.setTileModeXY(tileModeX, tileModeY)
                    drawable.gravity = Gravity.CENTER
                    mCheckedView.background = drawable
                    isBase64Error = true
                } catch (e: Throwable) {
                }

            }


            if (!isBase64Error) {
                if (!StringUtils.isBlank(normalBitmap)) {

                    mCheckedView.setBackgroundResource(0)
                    mCheckedView.text = normalBitmap
                } else {
                    if (isLeft) {
                        if (leftDrawable != 0)
                            mCheckedView.setBackgroundResource(leftDrawable)
                        else
                            mCheckedView.setBackgroundResource(DrawableIds.vgo_webapp_selector_bar_back)
                        mCheckedView.text = ""
                    } else {
                        initRightView()

                    }
                }
            }
        }
    }


    /**
     * Returns the same view by id as getBottomDivider below; the two differ only in declared
     * nullability.
     */
    fun bottomDivider(): View {
        return findViewById(ViewIds.title_bar_bottom_divider)
    }

    fun doRightViewClick() {
        barDelegate?.onRightClick()
    }

    fun getBarDelegate(): SolarTitleBarDelegate? {
        return barDelegate
    }

    fun setBarDelegate(barDelegate: SolarTitleBarDelegate) {
        this.barDelegate = barDelegate
    }

    /**
     * The defaults do nothing and never intercept, so subclasses override only the hooks they
     * need.
     */
    open class SolarTitleBarDelegate {
        open fun onRightClick() {

        }

        open fun interceptBackPress(): Boolean {
            return false
        }
    }

    fun getBottomDivider(): View? {
        return findViewById(ViewIds.title_bar_bottom_divider)
    }

    fun getRightTextView(): CheckedTextView? {
        return checked_right_view
    }

    fun leftView(): View {
        return checked_left
    }

    fun rightView(): View {
        return checked_right
    }

    /**
     * Reads the checked state of the right CheckedTextView; nothing in this class changes that
     * state.
     */
    fun isRightChecked(): Boolean = checked_right_view.isChecked


    /**
     * Only stores the id. The view changes the next time initRightView runs, which here happens
     * through setView for the right button with no image or text.
     */
    fun setRightDrawable(@DrawableRes drawable: Int) {
        rightDrawable = drawable
    }


    /**
     * Sets the text directly, without clearing the background or changing isRightText.
     */
    fun setRightText(str: String?) {
        checked_right_view.text = str
    }


    fun titleView(): CheckedTextView = text_title


}
