/*
 * Builds character sets from inclusive char ranges in the static block and draws random strings
 * from them using one shared SecureRandom. LETTERS and ALPHANUMERIC are built after their parts,
 * so ALPHANUMERIC holds 62 characters: 26 lower case, 26 upper case and 10 digits.
 */
package app.util;

import androidx.annotation.NonNull;

import java.security.SecureRandom;

public final class RandomStrings {

    public static final String LOWER_CASE;
    public static final String UPPER_CASE;
    public static final String DIGITS;
    public static final String LETTERS;
    public static final String ALPHANUMERIC;
    public static final SecureRandom random = new SecureRandom();

    /**
     * Includes both ends: 'a' to 'c' gives "abc", and a start greater than end gives an empty
     * string.
     */
    @NonNull
    public static String charRange(char start, char end) {
        StringBuilder sb = new StringBuilder();
        for (char c = start; c <= end; c++) {
            sb.append(c);
        }

        return sb.toString();
    }

    @NonNull
    public static String randomAlphanumeric(int length) {
        return randomString(ALPHANUMERIC, length);
    }

    /**
     * Each position picks a uniformly random index into chars. A length of 0 or below returns "".
     * An empty chars with a positive length makes nextInt(0) throw IllegalArgumentException.
     */
    @NonNull
    public static String randomString(String chars, int length) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }

        return sb.toString();
    }

    static {
        LOWER_CASE = charRange('a', 'z');
        UPPER_CASE = charRange('A', 'Z');
        DIGITS = charRange('0', '9');
        LETTERS = LOWER_CASE + UPPER_CASE;
        ALPHANUMERIC = LETTERS + DIGITS;
    }
}
