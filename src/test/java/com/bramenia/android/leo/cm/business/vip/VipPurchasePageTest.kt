/*
 * Drives the subscribe page's web bridge against a test server and the billing client's test
 * hooks. The route opens VipPurchaseActivity, and its WebView is made to call
 * Vip_launchBillingFlow; with no products on sale, the page shows a LeoAlertDialog and gives no
 * VIP. A purchase added with BillingClientImpl.addTestPurchase is then restored through
 * Vip_restorePurchase and sent to the server's pay-verify endpoint. Only after that does
 * VipManager report VIP and the page finish.
 */
package com.bramenia.android.leo.cm.business.vip

import android.webkit.WebView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import testsupport.firstView
import testsupport.openRoute
import testsupport.pageCalls
import testsupport.waitWhileTimePasses
import testsupport.withStubServer

/**
 * VIP purchase: /VIPPurchase opens the subscribe page; when the page starts a monthly
 * subscription, the billing stand-in (unpaid, nothing on sale) ends at "transaction not found" and
 * the user stays without VIP. VIP comes only from a subscription bought in the store (here the
 * test's own purchase) that the page restores and the server verifies.
 */
@RunWith(RobolectricTestRunner::class)
class VipPurchasePageTest {

    @Test
    fun onlyAPurchaseTheServerVerifiedGivesVip() = withStubServer("line-token-17") { server ->
        val screen = openRoute("native://checkmath/VIPPurchase?keyFrom=print&origin=me", VipPurchaseActivity::class.java)
        val web = firstView<WebView>(screen.window.decorView)!!
        // The WebView has loaded the subscribe page that the bridge calls below go to.
        assertTrue(shadowOf(web).lastLoadedUrl.contains("vip-subscribe"))
        pageCalls(web, "Vip_launchBillingFlow", mapOf("subscribeType" to "vip_1month", "trigger" to "cb"))
        // "Google Play transaction not found": the stand-in sells nothing, so no product is found.
        waitWhileTimePasses { screen.supportFragmentManager.fragments.any { it is LeoAlertDialog } }
        assertTrue(screen.supportFragmentManager.fragments.any { it is LeoAlertDialog })
        assertFalse(VipManager.isVipActive())
        // The failed flow starts no other screen.
        assertNull(shadowOf(screen).nextStartedActivity)

        // A monthly subscription bought in the store, then restored from the page.
        val sku = VipManager.monthlyProduct.skuId
        // The purchase is built from the store's JSON record, carrying this app's package name and
        // the monthly productId, unacknowledged.
        BillingClientImpl.addTestPurchase(BillingClient.SkuType.SUBS, Purchase(
            """{"orderId":"GPA.17","packageName":"${screen.packageName}","productId":"$sku","purchaseTime":1,"purchaseState":0,"purchaseToken":"tok-17","acknowledged":false}""", "sig"))
        pageCalls(web, "Vip_restorePurchase", mapOf("trigger" to "restore"))
        waitWhileTimePasses { screen.isFinishing }
        // The restored purchase was sent to the server for verification before VIP was granted.
        assertTrue(server.requestLog.contains("POST /leo-cm-vip/android/google-play/pay-verify"))
        assertTrue(VipManager.isVipActive())
        assertTrue(screen.isFinishing) // a signed-in user leaves the page once VIP
    }
}
