package com.bramenia.android.leo.cm.business.vip

import android.webkit.WebView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import testsupport.firstView
import testsupport.openRoute
import testsupport.pageCalls
import testsupport.waitWhileTimePasses
import testsupport.withStubServer

/**
 * Job 17, VIP purchase: /VIPPurchase opens the subscribe page; when the page starts a monthly
 * subscription, the billing stand-in (unpaid, nothing on sale) ends at "transaction not found" and
 * the user stays without VIP.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VipPurchasePageTest {

    @Test
    fun unpaidSubscriptionStopsAtTheGate() = withStubServer("line-token-17") { server ->
        val screen = openRoute("native://checkmath/VIPPurchase?keyFrom=print&origin=me", VipPurchaseActivity::class.java)
        val web = firstView<WebView>(screen.window.decorView)!!
        assertTrue(shadowOf(web).lastLoadedUrl.contains("vip-subscribe"))
        pageCalls(web, "Vip_launchBillingFlow", mapOf("subscribeType" to "vip_1month", "trigger" to "cb"))
        // "Google Play transaction not found": the stand-in sells nothing, so no product is found.
        waitWhileTimePasses { screen.supportFragmentManager.fragments.any { it is LeoAlertDialog } }
        assertTrue(screen.supportFragmentManager.fragments.any { it is LeoAlertDialog })
        assertFalse(VipManager.isVipActive())
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
