package app.webapp.bridge2

/**
 * isLogin takes no arguments, so its answer comes from the implementation's own state.
 */
interface UserDelegate {
    fun isLogin(): Boolean
}
