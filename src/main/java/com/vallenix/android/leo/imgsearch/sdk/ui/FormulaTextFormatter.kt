/*
 * Turns a plain formula string into display text. toLatex rewrites numeric fractions and square or
 * cube exponents into LaTeX and then calls formatFormula, which puts spaces around operators and
 * maps a few LaTeX commands to symbols. localizeSeparators then changes the division sign and
 * decimal point for Indonesian and Vietnamese locales.
 */
package com.vallenix.android.leo.imgsearch.sdk.ui

import android.app.Application
import com.bramenia.android.cm.locale.utils.LanguageInfo
import appcontext.AppContextHolder
import app.locale.LocaleInfo

object FormulaTextFormatter {
    fun toLatex(content: String): String {
        var formula = if (content.contains("/")) {
            // Only runs of digits and dots on both sides match, so "3/4" becomes \frac{3}{4} while
            // "x/2" stays as it is.
            val regex = Regex("([0-9\\.]+)(/)([0-9\\.]+)")
            content.replace(regex, "\\\\frac{$1}{$3}")
        } else {
            content
        }

        formula = formula.replace("又", "")

        // Braces are added only around a single 2 or 3 after a caret, so "x^2" becomes "x^{2}".
        formula = Regex("\\^([23])").replace(formula, "^{$1}")
        return formatFormula(formula)
    }

    fun formatFormula(formula: String) =
        localizeSeparators(
            formula.replaceIfPresent("-", " - ")
                .replaceIfPresent("+", " + ")
                .replaceIfPresent("×", " × ")
                .replaceIfPresent("\\times", " × ")
                .replaceIfPresent("÷", " ÷ ")
                .replaceIfPresent("\\div", " ÷ ")
                .replaceIfPresent("=", " = ")
                .replaceIfPresent("\\square", "?")
                .replaceIfPresent("\\circle", "?")
        )

    fun localizeSeparators(content: String): String {
        val context: Application = AppContextHolder.getInstance()
        val languageInfo = LocaleInfo.currentLocale(context)

        return if (languageInfo == LanguageInfo.INDONESIAN.commonLocal
            || languageInfo == LanguageInfo.VIETNAMESE.commonLocal
        ) {
            // Every dot also becomes a comma, so "1.5÷3" turns into "1,5:3".
            content.replace("÷", ":").replace(".", ",")
        } else {
            content
        }
    }

    private fun String.replaceIfPresent(
        source: String,
        target: String
    ): String = if (contains(source)) replace(source, target) else this
}
