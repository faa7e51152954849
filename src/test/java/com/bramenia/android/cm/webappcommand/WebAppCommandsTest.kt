package com.bramenia.android.cm.webappcommand

import android.app.Application
import com.bramenia.android.leo.cm.basewebapp.secure.WebAppSecurity
import com.vallenix.android.datastore.MMKVStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 28: a page's callNative reaches its command, which answers through the trigger callback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebAppCommandsTest {

    private val page = RecordingPage()

    @Test
    fun storedValueIsAnsweredAndAMissingKeyIsRefused() {
        MMKVStore.init(RuntimeEnvironment.getApplication()) // as the app's start does
        SetBh5DataCommand().handle(page.bridge, mapOf("key" to "streakDays", "value" to "7", "trigger" to "onSet"))
        assertEquals(listOf(null, null), page.answer("onSet"))

        GetBh5DataCommand().handle(page.bridge, mapOf("key" to "streakDays", "trigger" to "onGet"))
        assertEquals(listOf(null, "7"), page.answer("onGet"))

        GetBh5DataCommand().handle(page.bridge, mapOf("trigger" to "onBad"))
        assertEquals(1.0, page.answer("onBad")[0])
    }

    @Test
    fun pageCallReachesItsCommandAndAnUnknownOneIsRefused() {
        MMKVStore.init(RuntimeEnvironment.getApplication())
        val api = CommandWebAppApi(page.bridge, listOf(SetBh5DataCommand(), GetBh5DataCommand()))
        WebAppSecurity.setVerifyState(page.bridge, true) // the certificate check passed for this page
        api.callNative(page.call("CheckMath_SetBh5Data", mapOf("key" to "level", "value" to "3", "trigger" to "onSet")))
        assertEquals(listOf(null, null), page.answer("onSet"))
        api.callNative(page.call("CheckMath_GetBh5Data", mapOf("key" to "level", "trigger" to "onGet")))
        assertEquals(listOf(null, "3"), page.answer("onGet"))

        api.callNative(page.call("CheckMath_Nope", mapOf("trigger" to "onNope")))
        assertEquals(listOf("CheckMath_Nope command not found", null), page.answer("onNope"))
    }
}
