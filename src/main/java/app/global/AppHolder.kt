/*
 * Holds one process-wide Application in a companion object; getApplication returns null until init
 * or setApplication stores one.
 */
package app.global

import android.app.Application

class AppHolder {

    companion object {
        private var application: Application? = null
        fun getApplication(): Application? = application
        fun init(application: Application) {
            setApplication(application)
        }
        fun setApplication(app: Application?) {
            application = app
        }
    }
}
