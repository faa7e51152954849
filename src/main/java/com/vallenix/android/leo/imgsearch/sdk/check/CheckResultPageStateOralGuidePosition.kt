/*
 * Function object that reads a page state's oral guide position rectangle, which may be null.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import com.vallenix.android.leo.imgsearch.sdk.data.RectangleVO

internal object CheckResultPageStateOralGuidePosition : (CheckResultPageState) -> RectangleVO? by CheckResultPageState::oralGuidePosition
