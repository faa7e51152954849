/*
 * Holds the vertical formula view, header text and detail image of one list row, looked up once by
 * id when the holder is created so that binding code can reuse them.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.provider

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.commonview.view.verticalformula.VerticalFormulaView3
import res.R

class FormulaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val formulaView = itemView.findViewById<VerticalFormulaView3>(R.id.formula_view)
    val headerDesc = itemView.findViewById<TextView>(R.id.header_desc)
    val detailButton = itemView.findViewById<ImageView>(R.id.tv_to_detail)
}
