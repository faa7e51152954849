/*
 * Function object that reads whether a page state shows its placeholder.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

internal object CheckResultPageStateShowPlaceholder : (CheckResultPageState) -> Boolean by CheckResultPageState::showPlaceholder
