/*
 * Small stateless extension helpers: reading the headUrl field from a JSON string, creating
 * ViewModels, resolving colors, building state view data and setting horizontal padding. None of
 * them shares state with another.
 */
package com.bramenia.android.leo.cm.business.exercise

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.bramenia.android.vgo.stateview.StateViewStatus
import com.bramenia.android.vgo.stateview.VgoStateData
import com.bramenia.android.vgo.stateview.VgoStateModel
import org.json.JSONObject

/**
 * Null or malformed JSON makes JSONObject throw, which is caught and gives an empty string. A
 * valid object without headUrl also gives an empty string, from optString.
 */
fun String?.parseHeadUrl() = try {
    JSONObject(this ?: "").optString("headUrl")
} catch (e: Exception) {
    ""
}

/**
 * NewInstanceFactory builds the model by reflection, so T needs a public no-arg constructor.
 * Repeat calls on the same owner return the instance cached for that class.
 */
fun <T : ViewModel> ViewModelStoreOwner.obtainViewModel(
    modelClass: Class<T>,
): T {
    return androidx.lifecycle.ViewModelProvider(
        this,
        androidx.lifecycle.ViewModelProvider.NewInstanceFactory()
    )
        .get(modelClass)
}

fun Context.getColorCompat(@ColorRes colorRes: Int) =
    ContextCompat.getColor(this, colorRes)

/**
 * requireContext throws IllegalStateException when the fragment is not attached, so call this only
 * while it is attached.
 */
fun Fragment.getColor(@ColorRes colorRes: Int) =
    requireContext().getColorCompat(colorRes)

fun StateViewStatus.newStateView(model: VgoStateModel? = null) =
    VgoStateData(this, model)

/**
 * 设置水平 padding
 */
fun View.setHorizontalPadding(@Px padding: Int) =
    setPadding(padding, paddingTop, padding, paddingBottom)
