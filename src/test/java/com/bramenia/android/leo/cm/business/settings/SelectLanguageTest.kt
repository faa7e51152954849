/*
 * Checks the language switch on a phone-sized screen. The settings' language cell opens
 * SelectLanguageActivity, whose title-bar save is disabled while the current language is selected.
 * Tapping the fifth row, French, and saving makes the app ask to start RouterActivity.
 * AppLanguageManager then reports French as the app locale.
 */
package com.bramenia.android.leo.cm.business.settings

import androidx.recyclerview.widget.RecyclerView
import app.locale.AppLanguageManager
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.entrance.RouterActivity
import com.vallenix.android.leo.bar.LeoTitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.startedScreen
import testsupport.tap
import testsupport.waitForMainLooper
import testsupport.withAppAndServer

/**
 * The language switch: the settings' language entry opens SelectLanguageActivity, whose save
 * is off while the language in use is selected; another language tapped and saved is installed (Play
 * Core split install), kept as the app's locale, and the app starts again from RouterActivity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen: the list shows French without a scroll
class SelectLanguageTest {

    @Test
    fun chosenLanguageIsKeptAndTheAppRestarts() {
        val app = RuntimeEnvironment.getApplication()
        withAppAndServer {
            val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            tap(settings.findViewById(R.id.cell_language))
            // startedScreen builds the SelectLanguageActivity that the tap on the settings screen
            // asked to start.
            val page = startedScreen(settings, SelectLanguageActivity::class.java)
            val list = page.findViewById<RecyclerView>(R.id.recyclerview)
            val save = page.findViewById<LeoTitleBar>(R.id.title_bar).rightTextView
            assertFalse(save.isEnabled) // English, the language in use, is the one selected
            // Position 4 depends on the list's order and on the screen qualifiers above; the view
            // holder is null if that row was never laid out.
            tap(list.findViewHolderForAdapterPosition(4)!!.itemView) // French
            tap(save)
            // The restart happens only after the install completes asynchronously, so the test
            // polls the main looper until an activity start is queued.
            waitForMainLooper { shadowOf(app).peekNextStartedActivity() != null }
            assertEquals(RouterActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            // Only the language part of the locale is compared, so any country part does not
            // matter.
            assertEquals("fr", AppLanguageManager.getAppLocale(app).language)
        }
    }
}
