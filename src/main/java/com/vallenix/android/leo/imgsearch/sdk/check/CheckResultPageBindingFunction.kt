/*
 * Wraps the generated binding's bind method as a function object that turns an inflated page's
 * root view into its binding.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import android.view.View
import com.vallenix.android.leo.imgsearch.sdk.databinding.ImgsearchFragmentOralCalculationPageQueryBinding

internal object CheckResultPageBindingFunction : (View) -> ImgsearchFragmentOralCalculationPageQueryBinding by ImgsearchFragmentOralCalculationPageQueryBinding::bind
