/*
 * Two Robolectric tests run against a stub server. The first sets up the app and routes, opens the
 * recommend route from a bare activity, waits for the dialog, taps its fifth share channel and
 * reads the clipboard. The second opens the campaign route twice, first with an outside URL and
 * then with one under ServerUrls.baseUrl. It then has the page ask for the share card and taps
 * Copy. Finally it checks the server log for the inviter registration and the campaign tag in the
 * copied link.
 */
package com.bramenia.android.leo.cm.business.share

import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.router2.UrlRouter
import com.bramenia.android.leo.cm.business.init.RouterInitializer
import com.bramenia.android.leo.cm.common.dialog.share.RecommendShareDialog
import com.bramenia.android.leo.cm.common.dialog.share.WebRecommendShareDialog
import com.bramenia.android.leo.cm.config.init.MathCheckInitializer
import app.hosts.ServerUrls
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.firstView
import testsupport.initRoutes
import testsupport.pageCalls
import testsupport.screenTexts
import testsupport.startedScreen
import testsupport.tap
import testsupport.waitWhileTimePasses
import testsupport.withStubServer

/**
 * Invite friends: /recommendToFriends shows the recommend dialog over the current screen;
 * its Copy channel puts the app's share link on the clipboard. A campaign page (/shareActivity) shows
 * its share card when the page asks, whose Copy gives the campaign's invite link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RecommendShareTest {

    @Test
    fun copyChannelCopiesTheShareLink() = withStubServer("line-token-22") { server ->
        MathCheckInitializer.init()
        RouterInitializer.registerRouters()
        // A plain AppCompatActivity is enough as host, since the dialog is then looked up among
        // its support fragments.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The assertion requires UrlRouter.open to report that it handled this route.
        assertTrue(UrlRouter.open(host, "native://checkmath/recommendToFriends?origin=me"))
        var dialog: RecommendShareDialog? = null
        // The var is reassigned on each poll, so the fragment found on the last pass is the one
        // used below. The wait ends only once its Dialog is showing, not merely once the fragment
        // is added.
        waitWhileTimePasses {
            dialog = host.supportFragmentManager.fragments.filterIsInstance<RecommendShareDialog>().firstOrNull()
            dialog?.dialog?.isShowing == true
        }
        val window = dialog!!.requireView()
        // The first argument is the failure message, so a failing run lists every text on the
        // dialog.
        assertTrue(screenTexts(window).toString(), "Recommend content" in screenTexts(window))
        val channels = firstView<RecyclerView>(window)!!
        // Waiting for more than four children ensures index 4 exists before the tap; with four or
        // fewer, getChildAt(4) would be null.
        waitWhileTimePasses { channels.childCount > 4 }
        tap(channels.getChildAt(4)) // Line, WhatsApp, Twitter, Classroom, Copy (Facebook is not offered)
        // The clipboard is written after the tap, so the test polls before reading the clip.
        waitWhileTimePasses { (host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).hasPrimaryClip() }
        val clip = (host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        assertTrue(clip!!.getItemAt(0).text.startsWith("https://share-link.example/"))
    }

    @Test
    fun campaignPageSharesItsInviteLink() = withStubServer("line-token-22b") { server ->
        initRoutes()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Uri.encode percent-encodes the whole page URL, keeping its own ':' and '/' inside the
        // url parameter's value.
        UrlRouter.open(host, "native://checkmath/shareActivity?url=" + Uri.encode("https://web.example/campaign.html"))
        // An outside page opens as given, without the app's common parameters.
        assertEquals("https://web.example/campaign.html", shadowOf(firstView<WebView>(startedScreen(host, ShareWebActivity::class.java).window.decorView)!!).lastLoadedUrl)
        // With a URL under ServerUrls.baseUrl, the page opens with a query added, as the next
        // assertion's '?' shows.
        UrlRouter.open(host, "native://checkmath/shareActivity?url=" + Uri.encode("${ServerUrls.baseUrl}/campaign.html"))
        val page = startedScreen(host, ShareWebActivity::class.java)
        val web = firstView<WebView>(page.window.decorView)!!
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("${ServerUrls.baseUrl}/campaign.html?"))
        pageCalls(web, "Conversions_ShowRecommendShare", mapOf("activityId" to "42"))
        // single() below also requires exactly one such card fragment.
        waitWhileTimePasses { page.supportFragmentManager.fragments.any { (it as? WebRecommendShareDialog)?.dialog?.isShowing == true } }
        val card = page.supportFragmentManager.fragments.filterIsInstance<WebRecommendShareDialog>().single()
        val channels = firstView<RecyclerView>(card.requireView())!!
        waitWhileTimePasses { channels.childCount > 4 }
        tap(channels.getChildAt(4)) // Line, WhatsApp, Twitter, Classroom, Copy, Save, More
        val clipboard = host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        waitWhileTimePasses { clipboard.hasPrimaryClip() }
        // The campaign's invite link, made after the server registered the user as inviter.
        assertTrue(server.requestLog.contains("POST /leo-cm-activity/android/invite/v2/inviter/register"))
        // The activityId 42 sent by the page comes back in the copied link's utm_campaign value.
        assertTrue("utm_campaign=invite-new-42" in clipboard.primaryClip!!.getItemAt(0).text)
    }
}
