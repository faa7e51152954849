/*
 * Checks IsbnValidator.isValidIsbn13 on valid numbers, with and without hyphens, and on a wrong
 * check digit, a short length, a wrong prefix, empty input and null.
 */
package com.bramenia.android.leo.cm.feedback.uploadsource

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The book-upload form accepts an ISBN only when it is a well-formed ISBN-13. */
class IsbnValidatorTest {

    @Test
    fun acceptsIsbn13WithRightCheckDigit() {
        // Worked check: the first twelve digits, weighted 1,3,1,3 and so on, sum to 93, and (10 -
        // 3) mod 10 gives the final 7.
        assertTrue(IsbnValidator.isValidIsbn13("9780306406157"))
        assertTrue(IsbnValidator.isValidIsbn13("978-0-306-40615-7"))
        assertTrue(IsbnValidator.isValidIsbn13("9791090636071"))
    }

    @Test
    fun refusesWrongCheckDigitLengthOrPrefix() {
        // Same digits as the first valid number except the last, which is 8 instead of 7.
        assertFalse(IsbnValidator.isValidIsbn13("9780306406158"))
        assertFalse(IsbnValidator.isValidIsbn13("978030640615"))
        // Its check digit is right, since the weighted sum is 92 and the last digit is 8, so it is
        // refused for its prefix alone.
        assertFalse(IsbnValidator.isValidIsbn13("1234567890128"))
        assertFalse(IsbnValidator.isValidIsbn13(""))
        assertFalse(IsbnValidator.isValidIsbn13(null))
    }
}
