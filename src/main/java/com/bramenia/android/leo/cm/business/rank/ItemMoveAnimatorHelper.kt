/*
 * Animates a rank change in a RecyclerView by placing a copy of the moving row in the overlay
 * group floating. When the rank changes, the copy slides to its new position; when it stays the
 * same, the copy shakes in place. animateItemMove chooses the path. move continues through
 * afterAnimation, landingAnimation and removeAndResetItem, and both paths finish with
 * playLottieFlash and then endCallback. Every step runs as a coroutine on a main-thread scope,
 * with fixed delays between scrolling, adapter refreshes and reading row positions. Entries of the
 * data list are recoloured, and in move one is removed, before each notifyDataSetChanged call.
 */
package com.bramenia.android.leo.cm.business.rank

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import app.res2.MiscIds
import com.vallenix.android.leo.commonview.util.ScrollHelper
import com.vallenix.android.leo.commonview.view.MyLottieView
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.getChildViews
import com.bramenia.android.vgo.data.BaseData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class ItemMoveAnimatorHelper(
    private val floating: ViewGroup,
    private val recyclerView: RecyclerView
) : CoroutineScope {
    /**
     * A MainScope, so each launch below runs on the main thread and its delays suspend without
     * blocking the UI, which lets the code touch views directly.
     */
    private val scope = MainScope()
    /**
     * Makes this class the scope for launch, so cancel() in release stops every pending step at
     * once.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    val borderColor: Int = Color.parseColor("#E4EBF2")
    val backgroundColor: Int = Color.parseColor("#F6F9FB")
    /**
     * Builds and binds the overlay copy of a row with the same provider type the list uses, so the
     * copy looks like the real row.
     */
    private val itemProvider = ExerciseRankItemProvider()

    /**
     * Holds only the shake sequence; the move path uses ViewPropertyAnimator on floating and is
     * not stored here.
     */
    private var animatorSet: AnimatorSet? = null
    // 缓存 item 高度 用于计算移动距离
    private val itemHeight: Int = com.vallenix.android.leo.utils.ext.dpToPx(65)

    /**
     * 动画结束时的回调
     */
    var endCallback: (() -> Unit)? = null

    /**
     * 移动动画总入口
     */
    fun animateItemMove(data: MutableList<BaseData>, beforePos: Int, afterPos: Int) {
        // An unchanged position has nowhere to slide, so the row is highlighted in place instead.
        if (beforePos == afterPos) {
            shake(afterPos, data, beforePos)
        } else {
            move(afterPos, data, beforePos)
        }
    }

    /**
     * 移除 所有Listener & 释放资源
     */
    fun release() {
        // Cancels the coroutine scope, so delayed steps such as a pending landing or flash never
        // run after release.
        cancel()
        endCallback = null
        cancelAnimations()
        // Clears every scroll listener on the RecyclerView, including any that were added outside
        // this class.
        recyclerView.clearOnScrollListeners()
    }

    /**
     * 播放闪光动画
     */
    private fun playLottieFlash(group: ViewGroup?, callback: (() -> Unit)) {
        // The flash is looked up inside the given row. If the row or its lottie view is missing,
        // nothing plays and the callback is not run, so endCallback is skipped too.
        val lottieView = group?.findViewById<MyLottieView>(
            ViewIds.lottie_view
        )
        if (lottieView != null) {
            lottieView.applyVisibility(true)
            lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    lottieView.applyVisibility(false)
                    callback()
                }

                // Cancel is handled like end, so the view is hidden and the chain still completes
                // when the flash is interrupted.
                override fun onAnimationCancel(animation: Animator?) {
                    super.onAnimationCancel(animation)
                    lottieView.applyVisibility(false)
                    callback()
                }
            })
            lottieView.setAnimation(MiscIds.exercise_rank_flash)
            lottieView.playAnimation()
        }
    }

    /**
     * 后续动画
     */
    private fun afterAnimation(
        afterDeltaY: Int,
        data: MutableList<BaseData>,
        beforePos: Int,
        afterPos: Int,
        mAdapter: RecyclerView.Adapter<*>?
    ) {
        // 根据移动高度启动落地动画
        if (afterDeltaY < 0) {
            // A negative afterDeltaY means the target lies above the copy. For example, with
            // afterPos 2, an itemHeight of 195 px and offsetY 600, afterDeltaY is 390 - 600 =
            // -210, so floating travels up 210 px over 500 ms. A delay of 100 ms comes first.
            launch {
                delay(100)
                floating.animate()
                    .translationYBy(1f * afterDeltaY)
                    .setInterpolator(DecelerateInterpolator())
                    .setDuration(500)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            landingAnimation(data, beforePos, afterPos, mAdapter)
                        }
                    })
                    .start()
            }
        } else {
            // A zero or positive delta skips the glide, and the copy lands where it already is.
            landingAnimation(data, beforePos, afterPos, mAdapter)
        }
    }

    /**
     * 落地动画
     */
    private fun landingAnimation(
        data: MutableList<BaseData>,
        beforePos: Int,
        afterPos: Int,
        mAdapter: RecyclerView.Adapter<*>?
    ) {
        // Drops floating 30 px, which undoes the 30 px lift applied in move.
        floating.animate()
            .translationYBy(30f)
            .setDuration(100)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // onAnimationEnd runs on the main thread; launching a coroutine here allows
                    // the 50 ms wait before the target row is looked up after the refresh.
                    launch {
                        removeAndResetItem(data, beforePos, afterPos, mAdapter)
                        // 等待 item 位置更新
                        delay(50)
                        playLottieFlash(findItemView(recyclerView, afterPos) as? ViewGroup) {
                            endCallback?.invoke()
                        }
                    }
                }
            })
            .start()
    }


    /**
     * 移除动画item 刷新列表 & 清楚 Als 里的顶置View
     */
    private fun removeAndResetItem(
        data: MutableList<BaseData>,
        beforePos: Int,
        afterPos: Int,
        adapter: RecyclerView.Adapter<*>?
    ) {
        // 在列表更新前 清理前景
        (data[beforePos] as ExerciseRankVO).foreground = Color.TRANSPARENT
        (data[afterPos] as ExerciseRankVO).foreground = Color.TRANSPARENT
        // 清理后 需要显示背景
        (data[afterPos] as ExerciseRankVO).background = borderColor
        // This runs after both afterPos colours have been written and before the refresh, so the
        // list shrinks by one and the entry at beforePos is no longer drawn.
        data.removeAt(beforePos)
        // 触发刷新列表
        adapter?.notifyDataSetChanged()
        // 刷新后 清理 Als 顶置的子Item
        floating.removeAllViews()
    }

    /**
     * 取消动画
     */
    private fun cancelAnimations() {
        // Listeners are removed before cancel. Cancelling also fires onAnimationEnd, and that
        // would otherwise start the flash and endCallback.
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        animatorSet = null
    }

    /**
     * 移动动画
     */
    fun move(
        afterPos: Int,
        data: MutableList<BaseData>,
        beforePos: Int
    ) {
        // Each step waits on the one before it, and the delays give the RecyclerView time to lay
        // out before child positions are read.
        launch {
            // 1. 创建一个移动面板
            val holder = itemProvider.createViewHolder(LayoutInflater.from(floating.context), floating)
            // A copy is bound, so the transparent foreground and border background affect only the
            // overlay and not the list entry.
            itemProvider.convert(holder, (data[beforePos] as ExerciseRankVO).copy().apply {
                foreground = Color.TRANSPARENT
                background = borderColor
            }, beforePos)
            // 2. 移动面板对齐移动Item
            delay(50)
            // 1. 移动面板对齐到列表中间
            // 2. 移动面板 挂载到父控件 与 列表重合   ↑ 从父控件开始计算 y=0
            //   ↓ 列表子View从列表开始计算y=0，因此跳到将要被Als替代的位置
            scrollToCenter(beforePos)
            // 列表会刷新，等待一会 获取对齐后的位置
            delay(300)
            // 添加 顶置 item
            val offsetY = findItemView(recyclerView, beforePos)?.top ?: 0
            // offsetY is the row's top inside the RecyclerView after centering, so the overlay
            // covers the real row, provided floating starts at the same y as the list. If the row
            // is not attached, offsetY is 0.
            showFloatingView(holder.itemView, offsetY)
            // 用于Item移动的滚动辅助
            val scrollHelper = ScrollHelper(recyclerView)
            scrollHelper.speedFactor = 0.1f
            // 3. 刷新列表
            val mAdapter = recyclerView.adapter
            // 在顶置Item停留期间显示背景，作为移动Item的占位
            (data[beforePos] as ExerciseRankVO).foreground = backgroundColor
            (data[afterPos] as ExerciseRankVO).foreground = backgroundColor
            // 数据变化，触发刷新
            mAdapter?.notifyDataSetChanged()
            // 3. 顶置item移动到目标Item位置 ，Als消失，复用Item对齐列表Item
            val afterDeltaY = afterPos * itemHeight  - offsetY
            // Lifts the copy 30 px to show it being picked up; landingAnimation later drops it
            // back the same 30 px.
            floating.animate()
                .translationYBy(-30f)
                .setDuration(100).start()
            delay(100)
            // 移动到最终位置
            scrollHelper.smoothScrollToPosition(afterPos, {
                afterAnimation(afterDeltaY, data, beforePos, afterPos, mAdapter)
            }, offsetY)
        }
    }

    /**
     * 抖动动画
     */
    fun shake(
        afterPos: Int,
        data: MutableList<BaseData>,
        beforePos: Int
    ) {
        launch {
            // 1. 创建一个移动面板
            val holder = itemProvider.createViewHolder(LayoutInflater.from(floating.context), floating)
            // Both colours are cleared on the copy, because the white placeholder set on floating
            // later provides the card look.
            itemProvider.convert(holder, (data[beforePos] as ExerciseRankVO).copy().apply {
                foreground = Color.TRANSPARENT
                background = Color.TRANSPARENT
            }, beforePos)
            // 2. 移动面板对齐移动Item
            delay(50)
            // 1. 移动面板对齐到列表中间
            // 2. 移动面板 挂载到父控件 与 列表重合   ↑ 从父控件开始计算 y=0
            //   ↓ 列表子View从列表开始计算y=0，因此跳到将要被Als替代的位置
            // 3. 列表会刷新，等待一会 获取对齐后的位置
            scrollToCenter(beforePos)
            // Waits for the scrollToPositionWithOffset layout pass so that findItemView sees the
            // row at its centred position.
            delay(300)

            val offsetY = findItemView(recyclerView, beforePos)?.top ?: 0
            showFloatingView(holder.itemView, offsetY)
            // 4. 刷新列表
            val adapter = recyclerView.adapter
            // 在顶置Item停留期间显示背景，作为移动Item的占位
            (data[beforePos] as ExerciseRankVO).background = borderColor
            // 数据变化，触发刷新
            adapter?.notifyDataSetChanged()
            // 5. 展示placeholder 并执行抖动动画
            val placeholder = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setCornerRadius(dpToPx(10).toFloat())
                setColor(Color.WHITE)
                val stroke = StrokeStyle(dpToPx(1), "#D6DAE9")
                setStroke(stroke.width, Color.parseColor(stroke.color), stroke.dashWidth, stroke.dashGap)
            }
            // showFloatingView cleared the background earlier; it is set only now so it frames the
            // copy during the shake.
            floating.background = placeholder
            val scaleUpX = ObjectAnimator.ofFloat(floating, View.SCALE_X, 1f, 1.05f)
            val scaleUpY = ObjectAnimator.ofFloat(floating, View.SCALE_Y, 1f, 1.05f)
            // Rotates -5 to 5 degrees twice and settles at 0. With 300 ms scale-up and 300 ms
            // scale-down around it, the sequence lasts 1600 ms.
            val shake = ObjectAnimator.ofFloat(floating, View.ROTATION, -5f, 5f, -5f, 5f, 0f).apply {
                duration = 1000 // 设置抖动动画持续时间为1秒
            }
            val scaleDownX = ObjectAnimator.ofFloat(floating, View.SCALE_X, 1.05f, 1f)
            val scaleDownY = ObjectAnimator.ofFloat(floating, View.SCALE_Y, 1.05f, 1f)
            val scaleUpSet  = AnimatorSet().apply {
                playTogether(scaleUpX, scaleUpY)
                // Duration set on a set applies to its children, so both axes scale together in
                // 300 ms.
                setDuration(300)
            }

            val scaleDownSet  = AnimatorSet().apply {
                playTogether(scaleDownX, scaleDownY)
                setDuration(300)
            }
            // 先清理动画
            cancelAnimations()
            // Any earlier shake is cancelled without its listener, so only the newest sequence
            // ends with a flash.
            animatorSet = AnimatorSet()
            animatorSet?.playSequentially(scaleUpSet, shake, scaleDownSet)
            animatorSet?.start()
            // 添加动画结束的监听器，恢复原状态
            animatorSet?.addListener(object : AnimatorListenerAdapter() {
                // The copy is removed, but the placeholder background stays on floating until the
                // next showFloatingView clears it.
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    floating.removeAllViews()
                    playLottieFlash(findItemView(recyclerView, beforePos) as? ViewGroup) {
                        endCallback?.invoke()
                    }
                }
            })
        }
    }

    // 查找指定位置的Item
    private fun findItemView(recyclerView: RecyclerView, position: Int): View? {
        // Only rows currently attached are searched, so a position that is scrolled off screen
        // gives null.
        return recyclerView.getChildViews()
            .firstOrNull { recyclerView.getChildLayoutPosition(it) == position }
    }

    /**
     * 显示顶置View
     */
    private fun showFloatingView(view: View, offsetY: Int) {
        // 显示顶置item之前，清理Als中的 placeholder
        floating.removeAllViews()
        // 清理顶置layout的背景，避免背景占位框跟随Item移动
        floating.background = null
        (floating.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = offsetY
        // The top margin is applied only when floating has MarginLayoutParams; otherwise the copy
        // stays at floating's own top.
        floating.addView(view)
    }

    /**
     * 对齐到列表中间
     */
    fun scrollToCenter(position: Int) {
        // Centers one row in the viewport. For example, a 1000 px list with 200 px rows gives 400;
        // a list shorter than one row gives a negative value, which is clamped to 0. Without a
        // LinearLayoutManager, nothing scrolls.
        val offsetY = recyclerView.height / 2  - itemHeight / 2
        val layoutManager = recyclerView.layoutManager ?: return
        (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, offsetY.takeIf { it > 0 } ?: 0)
    }
}
