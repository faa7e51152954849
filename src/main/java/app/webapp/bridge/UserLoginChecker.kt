/*
 * Answers the UserDelegate login query by reading UserDataStore.isLogged directly.
 */
package app.webapp.bridge

import com.bramenia.android.leo.cm.user.UserDataStore
import app.webapp.bridge2.UserDelegate

class UserLoginChecker : UserDelegate {
    override fun isLogin(): Boolean {
        return UserDataStore.isLogged
    }
}
