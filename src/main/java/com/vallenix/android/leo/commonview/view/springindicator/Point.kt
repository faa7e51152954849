/*
 * Mutable holder for three float coordinates, each starting at zero.
 */
package com.vallenix.android.leo.commonview.view.springindicator

class Point {
    var x = 0F
    var y = 0F
    var z = 0F

}
