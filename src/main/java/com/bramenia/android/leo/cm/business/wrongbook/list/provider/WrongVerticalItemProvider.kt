/*
 * Binds wrong vertical-arithmetic questions to a formula view. convert hides the header
 * description, sets the detail button's visibility from whether this provider serves the detail
 * page, and turns the question into a VerticalViewQuestionVO. It then configures the formula view,
 * recoloring each box's fill afterwards. toViewQuestion copies rows and grids across, turning null
 * strings into empty ones and parsing each grid's stroke script from JSON.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.provider

import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import com.vallenix.android.leo.commonview.data.VerticalViewQuestionVO
import com.vallenix.android.leo.commonview.view.verticalformula.FormulaCell
import com.vallenix.android.leo.commonview.view.verticalformula.configWithVerticalQuestion
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.dpToPx
import com.bramenia.android.leo.cm.business.exercise.practice.VerticalQuestionVO
import com.bramenia.android.leo.cm.business.wrongbook.list.model.VerticalErrorBO
import com.bramenia.android.leo.cm.wrongbook.R
import com.vallenix.android.leo.commonview.data.VerticalCharacter
import com.vallenix.android.leo.commonview.data.VerticalGridRow
import json.JsonSerializer
import com.google.gson.reflect.TypeToken
import util.ClipNumberFormat
import ui.adapter.ItemViewDelegate

class WrongVerticalItemProvider(
    private val inDetailPage: Boolean = false,
) : ItemViewDelegate<VerticalErrorBO, FormulaViewHolder>() {

    private val gridSize: Int = 29.dpToPx()

    private val mRightPaint: Paint by lazy {
        createPaint(Color.BLACK)
    }

    private val mWrongPaint: Paint by lazy {
        createPaint(Color.parseColor("#FF6539"))
    }

    /**
     * Builds an anti-aliased, dithered, stroke-only paint with round caps and joins, 1.5 dp wide,
     * in the given color.
     */
    private fun createPaint(@ColorInt color: Int): Paint {
        return Paint().apply {
            isAntiAlias = true
            isDither = true
            this.color = color
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            strokeWidth = ClipNumberFormat.dp2pxFloat(1.5f)
        }
    }
    /**
     * Null lines give null lines, and a row with null grids gives null characters. Length, type,
     * status, divisorLength and style are copied unchanged.
     */
    private fun VerticalQuestionVO.toViewQuestion(): VerticalViewQuestionVO {
        return VerticalViewQuestionVO(
            length = length,
            type = this.type,
            status = this.status,
            divisorLength = divisorLength,
            lines = lines?.map {
                VerticalGridRow(
                    type = it.type,
                    characters = it.grids?.map { grid ->
                        VerticalCharacter(
                            content = grid.content ?: "",
                            userAnswer = grid.userAnswer ?: "",
                            status = grid.status).apply {
                                // Only a non-empty script is parsed as a list of point lists;
                                // otherwise script stays null.
                                script = if (!grid.script.isNullOrEmpty()) JsonSerializer.fromJson(grid.script, PointGridTypeToken()) else null
                                // type and borderLine are not constructor parameters here, so they
                                // are assigned after construction alongside script.
                                type = grid.type
                                borderLine = grid.borderLine

                            }
                    },
                    decimalSeparatorLocations = it.decimalSeparatorLocations,
                )
            },
            style = style,
        )
    }

    override fun convert(holder: FormulaViewHolder, data: VerticalErrorBO, position: Int) {
        // Passing !inDetailPage ties the button's visibility to the page, and the header
        // description is hidden in every case.
        holder.detailButton.applyVisibilityDefaults(!inDetailPage)
        holder.headerDesc.visibility = View.GONE

        // When question is null, the formula view is not configured in this call.
        data.question?.let { q ->
            holder.formulaView.configWithVerticalQuestion(q.toViewQuestion()){
                // Each box gets the same fixed fill color. For a FormulaCell its child's fill
                // color is set too, and either the child or its fillPaint may be null.
                it.forEach { box ->
                    box.fillPaint.color = 0xFFE9E9E9.toInt()
                    if(box is FormulaCell) {
                        box.child?.fillPaint?.color = 0xFFE9E9E9.toInt()
                    }
                }
            }
        }
    }

    /**
     * The item layout is inflated without being attached to the parent, which is the usual
     * RecyclerView pattern.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): FormulaViewHolder {
        val itemView = inflater.inflate(
            R.layout.view_item_vertical_error,
            parent,
            false
        )
        return FormulaViewHolder(itemView)
    }

    /**
     * Subclassing TypeToken keeps the generic type List<List<PointF>> at runtime, so the nested
     * point lists deserialize as PointF rather than as untyped maps.
     */
    class PointGridTypeToken : TypeToken<List<List<PointF>>>()
}
