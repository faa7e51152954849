/*
 * Builds Fraction values from text and finds a font size that fits such a fraction in a box.
 * parseFraction splits the text into fractions and merges them with combineFractions. fitTextSize
 * binary-searches a size by setting the textSize of the two shared Paint objects and measuring
 * with them. Those paints therefore keep the last size tried after each call.
 */
package com.vallenix.android.leo.commonview.util

import android.graphics.Paint
import formula.Fraction

/**
 * Fraction util class
 */
internal object FractionUtils {

    /**
     * Shared by all measuring; fitTextSize overwrites its textSize on every search step.
     */
    private val normalPaint = Paint()
    /**
     * Measures exponent text and is always set to half the normal paint's size.
     */
    private val exponentPaint = Paint()

    /**
     * Combine a fraction list into a single fraction.
     */
    fun combineFractions(numberList: List<Fraction>): Fraction {
        val sbTop = StringBuilder()
        val denominatorBuffer = StringBuilder()
        val sbExponent = StringBuilder()
        for (fraction in numberList) {
            sbTop.append(fraction.numerator)
            denominatorBuffer.append(fraction.wholePart)
            // Each fraction adds its whole part, then one zero per character of its longer
            // numerator or denominator. For example, whole part "1" with numerator "3" and
            // denominator "12" adds "100".
            denominatorBuffer.append("0".repeat(fraction.denominator.length.coerceAtLeast(fraction.numerator.length)))
            sbExponent.append(fraction.exponent)
        }
        val exponentString: String = sbExponent.toString()
        val exponent =
            if (exponentString.isBlank()) {
                ""
            } else {
                "^{$exponentString}"
            }
        // A non-blank combined numerator gives \frac text with the exponent in front. Otherwise
        // the digits collected in denominatorBuffer are used with the exponent after them.
        return sbTop.toString().takeIf { it.isNotBlank() }
            ?.let { Fraction("${exponent}\\frac{${it}}{$denominatorBuffer}") }
            ?: Fraction(sbTop.toString() + "$denominatorBuffer" + exponent)
    }

    private fun getFractionHeight(fraction: Fraction): Int {
        val paint = normalPaint
        // Height is font bottom minus top at the paint's current size, doubled when a numerator is
        // present.
        val textHeight = (paint.fontMetrics.bottom - paint.fontMetrics.top).toInt()
        // 有分子时高度按两行计算
        return if (fraction.numerator.isNotBlank()) textHeight * 2 else textHeight
    }

    private fun measureTextWidth(normalText: String, exponentText: String): Int {
        return (normalPaint.measureText(normalText) +
                if (exponentText.isNotBlank()) exponentPaint.measureText(exponentText) else 0f).toInt()
    }

    fun fitTextSize(text: String, maxWidth: Int, maxHeight: Int, maxTextSize: Float): Float {
        // 二分查找能放下文本的最大字号
        var start = 5.0f
        var end = 400.0f
        val realMaxWidth = maxWidth
        val realMaxHeight = maxHeight
        var part: String
        // Blank text or a box with a non-positive side returns 0 before any measuring.
        if (text.isBlank() || realMaxWidth <= 0 || realMaxHeight <= 0) {
            return 0f
        }
        val fraction = parseFraction(text)
        val sb = StringBuilder()
        sb.append(fraction.wholePart)
        // 宽度按整数部分加上分子、分母中较长的一个计算
        if (fraction.numerator.length > fraction.denominator.length) {
            sb.append(fraction.numerator)
        } else {
            sb.append(fraction.denominator)
        }
        part = sb.toString()
        // Each step tries the midpoint of 5..400: a fit moves start to center + 1, and a miss
        // moves end to center - 1. The loop ends once start passes end.
        while (start <= end) {
            val center = (start + end) / 2
            val normalPaint = normalPaint
            normalPaint.textSize = center.toFloat()
            val exponentPaint = exponentPaint
            exponentPaint.textSize = center.toFloat() / 2
            val textWidth = measureTextWidth(part, fraction.exponent)
            val textHeight = getFractionHeight(fraction)
            // Both comparisons are strict, so a width exactly equal to maxWidth counts as not
            // fitting.
            if (textWidth < realMaxWidth && textHeight < realMaxHeight) {
                start = center + 1
            } else {
                end = center - 1
            }
        }
        // start - 1 approximates the last size that fit. If no size fits, start stays 5 and 4 is
        // returned. The result is then capped at maxTextSize.
        val resultFontSize = (start - 1).toFloat()
        return if (resultFontSize > maxTextSize) {
            maxTextSize
        } else resultFontSize
    }

    /**
     * Parse fraction.
     *
     * @return The parsed fraction.
     */
    fun parseFraction(text: String): Fraction {
        val fractionList = Fraction.splitToFractionList(text)
        return combineFractions(fractionList)
    }

}
