/*
 * Turns single taps on the popup's mission grid into actions for the tapped mission. Every touch
 * event passes through onInterceptTouchEvent into the GestureDetector. On a tap, the detector maps
 * the coordinates to an adapter position and reads that index from unitCard.missionVOList. An
 * available mission opens its exercise and hides the popup. A locked non-trial mission for a
 * non-VIP user goes to the purchase page. Any other locked mission shows a "stage locked" dialog.
 * Events are never consumed, so grid scrolling is unaffected.
 */
package com.bramenia.android.leo.cm.business.exercise.vip.ui

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.resources.getString
import app.res2.StringResourceIds
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.openExercise
import com.bramenia.android.leo.cm.business.exercise.vip.model.MissionUnitCardVO
import com.bramenia.android.leo.cm.business.vip.VipManager
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.easylogger.logEvent

/**
 * 卡片的触摸事件处理类
 */
class CardTouchListener(
    val recyclerView: RecyclerView,
    val unitCard: MissionUnitCardVO,
    val popupView: MissionCardPopupView
) : RecyclerView.OnItemTouchListener {
    val gestureDetector = GestureDetector(recyclerView.context, object: GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            e?.let { event ->
                recyclerView.findChildViewUnder(event.x, event.y)?.let { childView ->
                    val position = recyclerView.getChildAdapterPosition(childView)
                    // getOrNull absorbs a NO_POSITION result (-1) or an out-of-range index. The
                    // lookup relies on showCards feeding the adapter this same list, so adapter
                    // position equals list index.
                    unitCard.missionVOList?.getOrNull(position)?.also { missionVO ->
                        logClick(popupView, "listStart") {
                            setIfNull("exerciseid", missionVO.id)
                            setIfNull("exerciseIndex", missionVO.number)
                            // freeType is 0 for trial missions (experience true) and 1 for the
                            // rest.
                            setIfNull("freeType", if (missionVO.experience) 0 else 1)
                            setIfNull("unitid", unitCard.id)
                        }
                        if (missionVO.available) {
                            ExerciseType.findByType(missionVO.exerciseType)?.also { exerciseType ->
                                exerciseType.openExercise(
                                    popupView.context,
                                    missionVO.id
                                )
                            }
                            popupView.hide()
                        } else {
                            // Only a non-VIP user on a non-trial mission is sent to purchase. A
                            // VIP user, or a trial mission, that is still unavailable falls
                            // through to the locked-stage dialog instead.
                            if (!VipManager.isVipActive() && !missionVO.experience) {
                                popupView.toVipPurchase()
                                popupView.hide()
                            } else {
                                logEvent(popupView, "blockPop/display") {
                                    setIfNull("exerciseid", missionVO.id)
                                    setIfNull("exerciseIndex", missionVO.number)
                                    setIfNull("unitid", unitCard.id)
                                }
                                // The null negative label leaves the dialog with a single confirm
                                // button. Confirming only logs, and the popup stays open.
                                LeoAlertDialog.builder(popupView.context)
                                    .setTitle(getString(StringResourceIds.practice_stage_locked))
                                    .setPositiveLabel(getString(StringResourceIds.common_confirm))
                                    .setNegativeLabel(null)
                                    .setMessage(getString(StringResourceIds.practice_unlock_previous_stages))
                                    .setOnPositiveClick {
                                        logEvent(popupView, "blockPop/ok") {
                                            setIfNull("exerciseid", missionVO.id)
                                            setIfNull("exerciseIndex", missionVO.number)
                                            setIfNull("unitid", unitCard.id)
                                        }
                                    }
                                    .build()
                                    .showSafely()
                            }
                        }
                    }
                }
            }

            // The result is irrelevant here because onInterceptTouchEvent ignores what the
            // detector returns.
            return false
        }
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(e)
        // Returning false means the RecyclerView and its children still receive every gesture; tap
        // handling is purely observational.
        return false
    }

    /**
     * Left empty: interception never returns true, so RecyclerView never routes a captured gesture
     * here.
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }
}
