/*
 * Hands every caller the one theme from ThemeHolder, whichever accessor it uses.
 */
package theme

/**
 * The themes of the photo-check and search screens by use; all of them are the one theme that
 * ThemeHolder holds.
 */
object ThemeManager {
    /** Callers written as ThemeManager.instance reach this same object. */
    val instance: ThemeManager get() = this

    /**
     * A getter, so each read goes to ThemeHolder.theme, and resultTheme and commonTheme return the
     * identical object.
     */
    val currentTheme: SdkTheme get() = ThemeHolder.theme

    /** The theme of the result pages: search results and the check guide's result. */
    fun resultTheme(): SdkTheme = currentTheme

    /** The theme of the other pages (the take-photo button). */
    fun commonTheme(): SdkTheme = currentTheme
}
