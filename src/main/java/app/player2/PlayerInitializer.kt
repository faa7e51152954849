/*
 * Sets up the player library: disables logging and debug mode, registers one entry under id 300,
 * makes that same id the default, then initializes the manager with the application.
 */
package app.player2

import android.app.Application
import com.bramenia.android.leo.cm.video.LeoExoMediaPlayer
import playerconfig.PlayerConfig
import playerconfig.PlayerManager
import playermodel.PlayerEntry

object PlayerInitializer {

    fun initialize(application: Application) {
        PlayerConfig.setLogEnabled(false)
        PlayerConfig.setDebugMode(false)
        PlayerConfig.addPlayer(
            PlayerEntry(
                300,
                LeoExoMediaPlayer::class.java.name,
                "LeoExoMediaPlayer"
            )
        )

        PlayerConfig.setDefaultPlayerType(300)
        PlayerManager.init(application)
    }
}
