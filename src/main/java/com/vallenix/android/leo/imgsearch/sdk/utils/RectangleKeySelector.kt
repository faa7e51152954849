/*
 * Function object that maps a RectangleVO to its key(), usable wherever a (RectangleVO) ->
 * CharSequence selector is expected.
 */
package com.vallenix.android.leo.imgsearch.sdk.utils

import com.vallenix.android.leo.imgsearch.sdk.data.RectangleVO

/**
 * Selector for rectangle key
 */
private object RectangleKeySelector : (RectangleVO) -> CharSequence {
    override fun invoke(vo: RectangleVO): CharSequence {
        return vo.key()
    }
}
