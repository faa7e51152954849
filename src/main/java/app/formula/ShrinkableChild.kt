/*
 * A one-method contract; each implementer decides how much a single shrink call narrows it.
 */
package app.formula

/**
 * A child view that FormulaListLayout may make narrower, one step per call, until it fits the
 * width it is given.
 */
interface ShrinkableChild {
    fun shrink()
}
