/*
 * Builds a single TextView in code instead of inflating a layout and shows the "desc" argument in
 * it. The text is black, 16dp and centered on a white background, and the view fills its parent.
 */
package com.vallenix.android.leo.imgsearch.sdk.fragment

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

class DescriptionFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val textView = TextView(context)
        textView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        textView.setTextColor(Color.BLACK)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        textView.gravity = Gravity.CENTER
        textView.setBackgroundColor(Color.WHITE)
        // Falls back to the literal "empty" when there are no arguments or no string under "desc".
        textView.text = arguments?.getString("desc") ?: "empty"
        return textView
    }

}
