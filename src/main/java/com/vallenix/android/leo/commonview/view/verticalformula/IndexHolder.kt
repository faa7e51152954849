/*
 * Mutable Point starting at (0, 0), shared by Indexed drawables through delegation.
 */
package com.vallenix.android.leo.commonview.view.verticalformula

import android.graphics.Point

class IndexHolder : Indexed {
    override val index = Point(0, 0)

}
