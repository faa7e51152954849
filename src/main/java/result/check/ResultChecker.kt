/*
 * Single-method contract that decides whether any non-null result counts as valid.
 */
package result.check

interface ResultChecker {
    fun isValid(result: Any): Boolean
}
