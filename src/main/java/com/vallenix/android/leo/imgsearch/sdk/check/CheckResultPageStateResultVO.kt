/*
 * Function object that reads a page state's evaluation result, which may be null.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO

internal object CheckResultPageStateResultVO : (CheckResultPageState) -> OralEvaluateResultVO? by CheckResultPageState::resultVO
