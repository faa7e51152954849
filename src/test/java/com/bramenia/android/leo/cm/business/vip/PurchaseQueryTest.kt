package com.bramenia.android.leo.cm.business.vip

import android.app.Application
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The app's purchase lookup (PurchaseQueryHelper, used by BillingHelper and the VIP purchase page)
 * finds no subscription for an unpaid user; only a purchase that the test itself records is found.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@OptIn(ExperimentalCoroutinesApi::class)
class PurchaseQueryTest {

    private val client = BillingClient.newBuilder(RuntimeEnvironment.getApplication())
        .setListener { _, _ -> }
        .enablePendingPurchases()
        .build()

    private fun <T> await(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { block() }
        // The billing answers come on the main looper; some queries hop to the IO dispatcher first.
        val end = System.currentTimeMillis() + 5000
        while (!result.isCompleted && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return result.getCompleted()
    }

    @After
    fun forget() = BillingClientImpl.clearTestData()

    @Test
    fun unpaidUserHasNoSubscription() {
        val helper = PurchaseQueryHelper(client)
        assertTrue(await { helper.queryPurchases(BillingClient.SkuType.SUBS) }.isEmpty())
        assertNull(await { helper.findPurchase("cm_vip_1month", BillingClient.SkuType.SUBS) })
        assertNull(await { SkuQueryHelper(client).querySku("cm_vip_1month", BillingClient.SkuType.SUBS) })
    }

    @Test
    fun purchaseRecordedByTheTestIsFound() {
        val json = """{"orderId":"GPA.1","packageName":"p","productId":"cm_vip_1month","purchaseTime":1,"purchaseState":0,"purchaseToken":"tok","acknowledged":false}"""
        BillingClientImpl.addTestPurchase(BillingClient.SkuType.SUBS, Purchase(json, "sig"))
        val helper = PurchaseQueryHelper(client)
        assertEquals("tok", await { helper.findPurchase("cm_vip_1month", BillingClient.SkuType.SUBS) }?.purchaseToken)
        assertNull(await { helper.findPurchase("cm_vip_1month", BillingClient.SkuType.INAPP) })
    }
}
