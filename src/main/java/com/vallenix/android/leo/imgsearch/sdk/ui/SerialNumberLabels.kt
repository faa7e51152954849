/*
 * The list is built once; reading an index of 20 or more throws.
 */
package com.vallenix.android.leo.imgsearch.sdk.ui

/**
 * The labels of a question's numbered parts, by index: ① for 0, ② for 1, … up to ⑳.
 */
object SerialNumberLabels {
    val labels: List<String> = (0 until 20).map { (0x2460 + it).toChar().toString() }
}
