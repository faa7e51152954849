/*
 * Parses formula text into pieces the formula views draw. The constructor splits one piece into
 * plain text, the first fraction's numerator and denominator, and its exponent text.
 * splitToFractionList first cuts a longer formula into such pieces at fraction boundaries. Both
 * rely on the two shared patterns, which reject nested braces. Instances never change after
 * construction; each getter and its short-named twin return the same field.
 */
package formula;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One piece of a formula as the formula views draw it: the text before a fraction (its prefix or
 * whole part), the fraction's numerator and denominator (LaTeX "\frac{n}{d}"), and an exponent
 * ("^{e}"). A piece without "\frac" is plain text: numerator and denominator are empty.
 */
public class Fraction {
    /**
     * Matches only when numerator and denominator contain no braces, so "\frac{a}{{b}}" stays
     * plain text.
     */
    private static final Pattern FRAC = Pattern.compile("\\\\frac\\{([^{}]*)\\}\\{([^{}]*)\\}");
    private static final Pattern EXPONENT = Pattern.compile("\\^\\{([^{}]*)\\}");

    private final String wholePart;
    private final String numerator;
    private final String denominator;
    private final String exponent;

    /**
     * Null counts as empty text. All exponents are removed first and their contents joined, then
     * only the first fraction is split off, with text on both sides of it becoming wholePart.
     * "2\frac{1}{3}^{2}" gives whole "2", numerator "1", denominator "3" and exponent "2";
     * "x^{2}y^{3}" gives exponent "23".
     */
    public Fraction(String text) {
        String rest = text == null ? "" : text;
        StringBuilder exp = new StringBuilder();
        Matcher e = EXPONENT.matcher(rest);
        while (e.find()) exp.append(e.group(1));
        rest = EXPONENT.matcher(rest).replaceAll("");
        Matcher f = FRAC.matcher(rest);
        if (f.find()) {
            wholePart = rest.substring(0, f.start()) + rest.substring(f.end());
            numerator = f.group(1);
            denominator = f.group(2);
        } else {
            wholePart = rest;
            numerator = "";
            denominator = "";
        }
        exponent = exp.toString();
    }

    public String getWholePart() {
        return wholePart;
    }

    public String getNumerator() {
        return numerator;
    }

    public String getDenominator() {
        return denominator;
    }

    public String getExponent() {
        return exponent;
    }

    /** The text drawn before the fraction (the whole part). */
    public String prefix() {
        return wholePart;
    }

    public String numerator() {
        return numerator;
    }

    public String denominator() {
        return denominator;
    }

    public String exponent() {
        return exponent;
    }

    /**
     * Blank parts count as absent, so "\frac{ }{}" reports no fraction.
     */
    public boolean hasFraction() {
        return !numerator.trim().isEmpty() || !denominator.trim().isEmpty();
    }

    /**
     * Splits text into pieces that each end with one fraction (and its exponent, if one follows),
     * plus the plain text after the last one: "1+\frac{1}{2}+3" gives "1+\frac{1}{2}" and "+3".
     */
    public static List<Fraction> splitToFractionList(String text) {
        List<Fraction> out = new ArrayList<>();
        if (text == null || text.isEmpty()) return out;
        Matcher f = FRAC.matcher(text);
        int start = 0;
        // Each piece runs from the end of the previous piece to the end of this fraction. Any text
        // between two fractions is therefore the next piece's prefix.
        while (f.find()) {
            int end = f.end();
            Matcher e = EXPONENT.matcher(text);
            // An exponent joins a fraction only when it starts exactly at the fraction's end.
            // "\frac{1}{2}^{3}+1" gives "\frac{1}{2}^{3}" and "+1", while in "\frac{1}{2}+x^{3}"
            // the exponent stays in the trailing piece.
            if (e.find(end) && e.start() == end) end = e.end();
            out.add(new Fraction(text.substring(start, end)));
            start = end;
        }
        // Text with no fraction becomes one plain piece; null or empty text gives an empty list.
        if (start < text.length()) out.add(new Fraction(text.substring(start)));
        return out;
    }

    /** The pieces of a formula, as splitToFractionList makes them. */
    public static List<Fraction> parse(String text) {
        return splitToFractionList(text);
    }

    @Override
    public String toString() {
        return "Fraction(" + wholePart + ", " + numerator + "/" + denominator + ", ^" + exponent + ")";
    }
}
