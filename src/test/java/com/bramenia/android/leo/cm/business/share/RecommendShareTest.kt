package com.bramenia.android.leo.cm.business.share

import android.content.ClipboardManager
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.router2.UrlRouter
import com.bramenia.android.leo.cm.business.init.RouterInitializer
import com.bramenia.android.leo.cm.common.dialog.share.RecommendShareDialog
import com.bramenia.android.leo.cm.config.init.MathCheckInitializer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.firstView
import testsupport.screenTexts
import testsupport.tapChild
import testsupport.waitWhileTimePasses
import testsupport.withStubServer

/**
 * Job 22, invite friends: /recommendToFriends shows the recommend dialog over the current screen;
 * its Copy channel puts the app's share link on the clipboard.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w360dp-h640dp-xhdpi")
class RecommendShareTest {

    @Test
    fun copyChannelCopiesTheShareLink() = withStubServer("line-token-22") { server ->
        MathCheckInitializer.init()
        RouterInitializer.registerRouters()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        assertTrue(UrlRouter.open(host, "native://checkmath/recommendToFriends?origin=me"))
        var dialog: RecommendShareDialog? = null
        waitWhileTimePasses {
            dialog = host.supportFragmentManager.fragments.filterIsInstance<RecommendShareDialog>().firstOrNull()
            dialog?.dialog?.isShowing == true
        }
        val window = dialog!!.requireView()
        assertTrue(screenTexts(window).toString(), "Recommend content" in screenTexts(window))
        val channels = firstView<RecyclerView>(window)!!
        tapChild(channels, 4) // Line, WhatsApp, Twitter, Classroom, Copy (Facebook is not offered)
        waitWhileTimePasses { (host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).hasPrimaryClip() }
        val clip = (host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        assertTrue(clip!!.getItemAt(0).text.startsWith("https://share-link.example/"))
    }
}
