/*
 * Checks a possibly null string as an ISBN-13.
 */
package com.bramenia.android.leo.cm.feedback.uploadsource

/**
 * ISBN 校验：ISBN-13 为 978/979 开头的 13 位数字，末位为校验位（各位依次乘 1、3 之和为 10 的倍数）。
 * Hyphens and spaces between the digits are ignored.
 */
object IsbnValidator {

    fun isValidIsbn13(text: String?): Boolean {
        val digits = text.orEmpty().filter { it != '-' && it != ' ' }
        if (digits.length != 13 || !digits.all { it in '0'..'9' }) return false
        if (!digits.startsWith("978") && !digits.startsWith("979")) return false
        // Even indexes weigh 1 and odd indexes 3: 9780306406157 sums to 100, so it passes; null or
        // empty text fails the length test earlier.
        val sum = digits.mapIndexed { i, c -> (c - '0') * if (i % 2 == 0) 1 else 3 }.sum()
        return sum % 10 == 0
    }
}
