/*
 * A floating panel for one mission unit, with two modes: a detail card for the recommended
 * mission, or a three-column grid of all missions. show() picks the mode, pins the background
 * above or below the anchor with the matching arrow, and scales it in. A tap on the frame outside
 * both containers scales the background out. When that animation ends, hide() makes the view
 * invisible and notifies hideListener. Grid taps go through CardTouchListener, which calls back
 * into hide() and toVipPurchase().
 */
package com.bramenia.android.leo.cm.business.exercise.vip.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableRes2
import app.res.LayoutRes2
import app.res.ViewIds
import app.res2.StringResourceIds
import app.resources.getString
import app.router2.UrlRouter
import app.ui.extensions.GridBottomSpacingDecoration
import com.vallenix.android.leo.commonview.util.setupGridLayout
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.setBottomMargin
import com.vallenix.android.leo.utils.ext.setTopMargin
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.openExercise
import com.bramenia.android.leo.cm.business.exercise.vip.model.MissionUnitCardVO
import com.bramenia.android.leo.cm.business.exercise.vip.model.MissionVO
import com.bramenia.android.leo.cm.business.exercise.vip.provider.MissionCardItemProvider
import com.bramenia.android.leo.cm.business.vip.VipManager
import com.bramenia.android.vgo.easylogger.logClick
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter

/**
 * 关卡信息浮窗
 */

class MissionCardPopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Duration in milliseconds, shared by the show and hide scale animations.
     */
    private val animationDuration = 200L

    private val containerExercise: View
    private val containerCard: RecyclerView
    private val background: View
    private val vipHint: ImageView

    /**
     * Kept so that the previous listener can be removed before a new one is attached. Otherwise,
     * repeated showCards calls would stack listeners that all react to the same tap.
     */
    private var onItemTouchListener: RecyclerView.OnItemTouchListener? = null

    init {
        // The layout is inflated without a root, so the layout params given to addView below are
        // the only ones it gets.
        val view = inflate(context, LayoutRes2.popup_window_mission_card, null)
        containerExercise = view.findViewById(ViewIds.container_exercise)
        containerCard = view.findViewById(ViewIds.recycler_view)
        background = view.findViewById(ViewIds.background)
        vipHint = view.findViewById(ViewIds.iv_vip_hint)
        containerExercise.background = GradientDrawable().apply {
            setColor(Color.parseColor("#FDD60F"))
            cornerRadius = dpToPxFloat(15f)
        }
        // 消费点击，避免触发外层的关闭
        containerExercise.setOnClickListener {  }
        containerCard.background = GradientDrawable().apply {
            setColor(Color.parseColor("#FDD60F"))
            cornerRadius = dpToPxFloat(15f)
        }
        containerCard.setOnClickListener {  }
        addView(view, LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        // Only clicks landing on the frame itself reach this listener, because both containers
        // consume their own clicks.
        setOnClickListener {
            hideWithAnimation()
        }
        // Opens the purchase page without hiding the popup.
        vipHint.setOnClickListener {
            logClick(this, "plusButton")
            toVipPurchase()
        }
    }

    /**
     * Called after every hide(): at the end of the hide animation, from the start button, or from
     * CardTouchListener.
     */
    private var hideListener: (() -> Unit)? = null

    /**
     * Hides instantly with no animation. hideAnimate reaches this only once its scale-out has
     * finished.
     */
    internal fun hide() {
        isVisible = false
        hideListener?.invoke()
    }

    private fun hideAnimate() {
        // The top arrow is visible when show() ran with atTop true. The scale then collapses
        // toward the top edge; otherwise it collapses toward the bottom edge, e.g. pivot 300 for a
        // 300px-high background.
        val alignBottom = findViewById<View>(ViewIds.arrow).isVisible
        val pivotY = if (alignBottom) {
            0f
        } else {
            background.height.toFloat()
        }
        val scaleAnimation = ScaleAnimation(
            1.0f,
            0.0f,
            1.0f,
            0.0f,
            background.pivotX,
            pivotY
        )
        background.animation = scaleAnimation
        scaleAnimation.duration = animationDuration
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                hide()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        background.startAnimation(scaleAnimation)
    }

    private fun showAnimate(offset: Int) {
        // When background reports a pivotX of 0, the horizontal screen centre is used instead,
        // e.g. 540 on a 1080px-wide screen.
        val pivotX =
            if (background.pivotX == 0f) ScreenUtils.getScreenWidth() / 2f else background.pivotX
        val alignBottom = findViewById<View>(ViewIds.arrow).isVisible
        val pivotY = if (alignBottom) {
            0f
        } else {
            // When the popup sits at the bottom, growth starts offset pixels down from the
            // background's top edge.
            offset.toFloat()
        }
        val scaleAnimation = ScaleAnimation(
            0.0f,
            1.0f,
            0.0f,
            1.0f,
            pivotX,
            pivotY
        )
        background.animation = scaleAnimation
        scaleAnimation.duration = animationDuration
        background.startAnimation(scaleAnimation)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showCards(unitCard: MissionUnitCardVO) {
        containerExercise.applyVisibilityDefaults(false)
        containerCard.applyVisibilityDefaults(true)
        // Swaps out the listener from an earlier call, because each new listener is bound to the
        // current unitCard.
        onItemTouchListener?.let {
            containerCard.removeOnItemTouchListener(it)
        }
        val onItemTouchListener = CardTouchListener(containerCard, unitCard, this@MissionCardPopupView)
        containerCard.addOnItemTouchListener(
            onItemTouchListener
        )
        this.onItemTouchListener = onItemTouchListener
        val builder = AdapterBuilder().register(MissionVO::class.java, MissionCardItemProvider())
        val adapter = MultiTypeAdapter<MissionVO>(builder)

        // Removes decorations left by an earlier call before a new GridBottomSpacingDecoration is
        // supplied.
        for (i in 0 until containerCard.itemDecorationCount) {
            containerCard.removeItemDecorationAt(i)
        }

        // Three columns with 20dp bottom spacing.
        containerCard.setupGridLayout(
            context,
            adapter,
            3,
            GridBottomSpacingDecoration(
                adapter,
                dpToPx(20),
                3
            ),
        )
        // This is the same list object CardTouchListener indexes into, which keeps adapter
        // positions aligned with missions.
        adapter.setSourceItems(unitCard.missionVOList)
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    private fun showExercise(data: MissionUnitCardVO, mission: MissionVO) {
        containerExercise.applyVisibilityDefaults(true)
        containerCard.applyVisibilityDefaults(false)
        findViewById<TextView>(ViewIds.tv_mission_progress).apply {
            text = getString(StringResourceIds.practice_stage) + " " + mission.number
        }
        findViewById<TextView>(ViewIds.tv_unit).apply {
            text = data.unitName
        }
        // Each star is bright while its index is below bestScore. For example, bestScore 2 gives
        // two bright stars and one grey; 0 gives all grey; 3 or more gives all bright.
        listOf<ImageView>(
            findViewById(ViewIds.iv_star0),
            findViewById(ViewIds.iv_star1),
            findViewById(ViewIds.iv_star2),
        ).forEachIndexed { i, iv  ->
            iv.setImageResource(
                if (i < mission.bestScore) {
                    DrawableRes2.icon_star_bright
                } else {
                    DrawableRes2.icon_star_grey
                }
            )
        }
        val start = findViewById<CmShadowTextView>(ViewIds.btn_start)
        // Label precedence is VIP first, then trial missions, then the unlock prompt.
        start.textView.text = if (VipManager.isVipActive()) {
            getString(StringResourceIds.practice_start)
        } else if (mission.experience) {
            getString(StringResourceIds.practice_start_for_free)
        } else {
            getString(StringResourceIds.practice_unlock_units)
        };
        start.setOnClickListener {
            logClick(start, "start") {
                setIfNull("exerciseid", mission.id)
                setIfNull("exerciseIndex", mission.number)
                setIfNull("freeType", if (mission.experience) 0 else 1)
                setIfNull("unitid", data.id)
            }
            // Unlike the grid tap, any unavailable mission here goes to purchase, even for VIP
            // users or trial missions. The popup hides in either case.
            if (mission.available) {
                ExerciseType.findByType(mission.exerciseType)?.also { exerciseType ->
                    exerciseType.openExercise(start.context, mission.id)
                }
            } else {
                toVipPurchase()
            }
            this.hide()
        }
        // The VIP hint appears only for non-trial missions.
        findViewById<View>(ViewIds.iv_vip_hint).applyVisibilityDefaults(!mission.experience)
    }

    fun show(data: MissionUnitCardVO, atTop: Boolean, margin: Int, offset: Int) {
        // The recommended mission takes priority. Without one, the grid is shown if the list is
        // non-empty. A null or empty list makes the popup GONE, although positioning and
        // showAnimate below still run.
        val visible = data.missionVOList?.firstOrNull { it.recommend }?.let { recommendMission ->

            showExercise(data, recommendMission)

            true
        } ?: ((data.missionVOList
            ?.let { list ->
                if (list.isEmpty()) {
                    false
                } else {
                    showCards(data)
                    true
                }
            } ?: false)
            )
        visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The progress header switches from the detail card to the full grid. It does nothing when
        // the list is null or empty.
        findViewById<View>(ViewIds.container_mission_progress).setOnClickListener {
            data.missionVOList?.takeIf { it.isNotEmpty() }?.let {
                logClick(this, "list") {
                    setIfNull("unitid", data.id)
                }
                showCards(data)
            }
        }
        // hideAnimate and showAnimate read the top arrow's visibility to choose their pivot, so it
        // must be set here before either animation runs.
        findViewById<View>(ViewIds.arrow).applyVisibilityDefaults(atTop)
        findViewById<View>(ViewIds.arrow_bottom).applyVisibilityDefaults(!atTop)
        // margin is applied on the anchored side only; the opposite margin is reset so that an
        // earlier show() with the other placement leaves nothing behind.
        background.apply {
            if (atTop) {
                (layoutParams as LayoutParams).gravity = Gravity.TOP
                setTopMargin(margin)
                setBottomMargin(0)
            } else {
                (layoutParams as LayoutParams).gravity = Gravity.BOTTOM
                setTopMargin(0)
                setBottomMargin(margin)
            }
        }
        showAnimate(offset)
    }

    private fun hideWithAnimation() {
        hideAnimate()
    }

    internal fun toVipPurchase() {
        // The safe cast passes null when the view's context is not an Activity.
        UrlRouter.open(
            context as? Activity,
            "native://checkmath/VIPPurchase?keyFrom=exerciseDailyPage&origin=lockedUnit"
        )
    }

    /**
     * Replaces any earlier callback, so only one listener is held at a time.
     */
    fun setHideListener(hideListener: (() -> Unit)) {
        this.hideListener = hideListener
    }
}
