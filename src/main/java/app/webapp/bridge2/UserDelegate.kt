package app.webapp.bridge2

/**
 * isEnabled takes no arguments, so its answer comes from the implementation's own state.
 */
interface UserDelegate {
    fun isEnabled(): Boolean
}
