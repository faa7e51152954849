/*
 * Checker that rejects every result by always returning false.
 */
package result.check

class NoOpResultChecker : ResultChecker {
    override fun isValid(result: Any): Boolean = false
}
