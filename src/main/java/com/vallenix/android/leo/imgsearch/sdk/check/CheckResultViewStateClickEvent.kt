/*
 * Function object that reads a view state's title bar click event, which may be null.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

internal object CheckResultViewStateClickEvent : (CheckResultViewState) -> ClickActivityTitleBar? by CheckResultViewState::clickEvent
