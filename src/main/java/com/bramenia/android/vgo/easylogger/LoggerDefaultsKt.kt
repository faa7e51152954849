/*
 * Each function forwards to the EasyLoggerExt call for its receiver type with only the event name,
 * so every other parameter takes its default. A nullable receiver is passed on as it is, and what
 * null does is decided there.
 */
package com.bramenia.android.vgo.easylogger

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

// The call forms that callers use for the EasyLoggerExt functions with no extra params.

fun Activity?.logClickActivityWithDefault(eventName: String) = logClickActivity(eventName)

fun Activity?.logEventActivityWithDefault(eventName: String) = logEventActivity(eventName)

fun Fragment?.logClickFragmentWithDefault(eventName: String) = logClickFragment(eventName)

fun Fragment?.logEventFragmentWithDefault(eventName: String) = logEventFragment(eventName)

fun View?.logClickViewWithDefault(eventName: String) = logClickView(eventName)

fun RecyclerView.ViewHolder?.logClickViewHolderWithDefault(eventName: String) = logClickViewHolder(eventName)
