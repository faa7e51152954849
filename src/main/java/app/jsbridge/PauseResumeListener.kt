/*
 * Declares pause and resume callbacks, neither of which returns a value.
 */
package app.jsbridge

interface PauseResumeListener {

    fun onPause()

    fun onResume()
}
