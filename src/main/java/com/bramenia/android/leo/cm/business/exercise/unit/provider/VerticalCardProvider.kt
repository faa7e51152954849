/*
 * Draws one VerticalCard as a list item: a header with the type title and icon, followed by a
 * rounded, tinted block holding one row per unit. createViewHolder inflates the card layout, and
 * convert fills the header and paints the block from the card type's bgColor. convert then clears
 * the block and rebuilds it through addUnitView, which builds, wires and appends each row. A row
 * click goes through logClick with the rule type and unit id, then starts VerticalUnitActivity. As
 * a ParamsFiller, the provider also puts page_name into LoggerParams.
 */
package com.bramenia.android.leo.cm.business.exercise.unit.provider

import ui.adapter.ItemViewDelegate
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.createBinding
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.inflateView
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.unit.activity.VerticalUnitActivity
import com.bramenia.android.leo.cm.business.exercise.unit.data.VerticalCard
import com.bramenia.android.leo.cm.business.exercise.unit.data.VerticalUnit
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClick
import databinding.LayoutVerticalCardBinding
import app.ui.binding2.VerticalUnitItemBinding
import androidx.core.graphics.ColorUtils
import exercise.R

class VerticalCardProvider : ItemViewDelegate<VerticalCard, RecyclerView.ViewHolder>(), ParamsFiller {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.layout_vertical_card)
        return CardViewHolder(view)
    }

    override fun convert(holder: RecyclerView.ViewHolder, data: VerticalCard, position: Int) {
        val binding = holder.createBinding(LayoutVerticalCardBinding::bind)
        val cardType = data.cardType
        // Color.parseColor throws IllegalArgumentException if bgColor is not a color string it can
        // parse.
        val bg = Color.parseColor(cardType.bgColor)
        // The card type's color with alpha 25 as the list background
        val lighterBg = ColorUtils.setAlphaComponent(bg, 25)
        // Each bind builds a new drawable, so the tint and the 20dp corners always match the
        // current card type.
        binding.llUnitList.background = GradientDrawable().apply {
            setColor(lighterBg)
            cornerRadius = 20f.dpToPxFloat
        }
        binding.typeTitle.text = data.typeName
        binding.typeIcon.setImageResource(cardType.iconRes)

        // Each unit gets a fresh row appended here, after llUnitList is cleared, because a
        // recycled holder already holds the rows from its previous bind.
        binding.llUnitList.removeAllViews()
        data.units.forEachIndexed { index, unit ->
            val isLast = index == data.units.size - 1
            addUnitView(binding.llUnitList, unit, isLast, cardType)
        }
    }

    fun addUnitView(
        container: LinearLayout,
        unit: VerticalUnit,
        isLast: Boolean,
        cardType: VerticalCard.CardType
    ) {
        // Inflating with a null parent means the row's root layout attributes are not applied. The
        // row gets the container's default LinearLayout params in addView.
        val unitBinding = VerticalUnitItemBinding.inflate(
            LayoutInflater.from(container.context),
            null,
            false
        )
        // An exerciseType that findByType does not recognise falls back to VERTICAL. That value is
        // used both for the click log and for launching the activity.
        val exerciseType = ExerciseType.findByType(unit.exerciseType) ?: ExerciseType.VERTICAL

        unitBinding.tvUnit.text = unit.name
        unitBinding.iconArrow.setImageResource(R.drawable.exercise_list2_arrow)
        // The last unit has no divider below it
        unitBinding.divider.applyVisibilityDefaults(!isLast)
        unitBinding.divider.setBackgroundColor(Color.parseColor(cardType.dividerColor))
        // The listener captures this row's unit and cardType, so every row opens its own unit.
        unitBinding.root.setOnClickListener {
            it.logClick("item") {
                setIfNull("ruletype", exerciseType.frogType)
                setIfNull("unitid", unit.id)
            }
            VerticalUnitActivity.start(
                it.context,
                id = unit.id,
                type = exerciseType,
                cardType = cardType
            )
        }
        container.addView(unitBinding.root)
    }

    /**
     * Adds page_name to the logging params under the same setIfNull call used for the click
     * fields.
     */
    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", "exerciseRangePage")
    }

    /**
     * A plain holder; its views are reached through createBinding in convert.
     */
    class CardViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
